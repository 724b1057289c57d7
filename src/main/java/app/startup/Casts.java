package app.startup;

import app.model.CastHelper;

public class Casts {
    public static int key = -518;

    // Guard value derived from CastHelper.keyD.
    public static int flag() {
        return CastHelper.keyD ^ 412;
    }
}
