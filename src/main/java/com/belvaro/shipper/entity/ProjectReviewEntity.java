/*
 * Declares an empty Serializable class with no fields or behavior.
 */
package com.belvaro.shipper.entity;

import java.io.Serializable;

public class ProjectReviewEntity implements Serializable
{
}
