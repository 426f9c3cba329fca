/*
 * Turns a name into one of three personalization states, matching case-sensitively; a null or
 * unmatched name yields UNKNOWN.
 */
package com.zendalor.model;

public enum AdPersonalization {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED;
   public static AdPersonalization fromName(String name) {
       for(AdPersonalization adPersonalization : AdPersonalization.values()) {
           if(adPersonalization.name().equals(name)) {
               return adPersonalization;
           }
       }
       return UNKNOWN;
       }
}
