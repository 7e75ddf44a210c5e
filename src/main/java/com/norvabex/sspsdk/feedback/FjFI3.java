package com.norvabex.sspsdk.feedback;

/**
 * Called (under these kept obfuscated names) as FjFI3.JB().rnDLc() before a reward video request.
 * Nothing else shows what it does, so it does nothing here.
 */
public class FjFI3 {

    private static final FjFI3 INSTANCE = new FjFI3();

    public static FjFI3 JB() {
        return INSTANCE;
    }

    public void rnDLc() {
    }
}
