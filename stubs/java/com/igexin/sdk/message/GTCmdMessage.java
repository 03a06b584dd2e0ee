// Stand-in for the Getui push SDK (not served by Maven Central; push needs the vendor service and a device): a command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
