package app.startup;

import app.model.DecodeHelper;

public class GuardCasts {
    // Guard value derived from DecodeHelper.keyC.
    public static int flag() {
        return DecodeHelper.keyC ^ -226;
    }
}
