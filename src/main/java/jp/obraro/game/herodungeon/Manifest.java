/*
 * Holds the package's custom message permission name as a string constant.
 */
package jp.obraro.game.herodungeon;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "jp.obraro.game.herodungeon.permission.C2D_MESSAGE";
    }
}
