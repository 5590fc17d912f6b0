package cn.com.jalrenia.cartip.util.permission;

/**
 * Failure callback receiving only the name of one refused permission.
 */
public abstract class Func3 {
    /**
     * will be called when request some privilege failed
     *
     * @param permission the privilege that be refused
     */
    public abstract void call(String permission);
}
