package cn.com.jalrenia.cartip.util.permission;

/**
 * Success callback; it takes no arguments because no permission was refused.
 */
public abstract class Func {
    /**
     * will be called when request all the privilege successfully
     */
    public abstract void call();
}
