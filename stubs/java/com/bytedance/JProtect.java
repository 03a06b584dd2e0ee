// Stand-in for the Pangle/CSJ ad SDK (not served by Maven Central; ads need the vendor SDK and a device): marks methods the vendor obfuscates; no effect here.
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface JProtect {
}
