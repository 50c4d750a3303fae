/*
 * Stand-in for the PS4 companion SDK's native token converter (the vendor's library is not
 * available here): a Robolectric shadow, listed in robolectric.properties, whose conversion is
 * reversible (Base64 of the UTF-8 bytes).
 */
package com.ralverio.companionutil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@Implements(CompanionUtilTokenUtil.class)
public class ShadowCompanionUtilTokenUtil {

    @Implementation
    protected static String sceConvert(String str) {
        return Base64.getEncoder().encodeToString(str.getBytes(StandardCharsets.UTF_8));
    }

    @Implementation
    protected static String sceInvert(String str) {
        return new String(Base64.getDecoder().decode(str), StandardCharsets.UTF_8);
    }
}
