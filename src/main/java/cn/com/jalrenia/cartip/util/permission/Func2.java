package cn.com.jalrenia.cartip.util.permission;

/**
 * Failure callback receiving the request code plus the requested permissions and their grant
 * results.
 */
public abstract class Func2 {
    /**
     * will be called when request some privilege failed
     *
     * @param requestCode the request code
     * @param permissions all the privilege that request
     * @param grantResults the result of all the privilege request
     */
    public abstract void call(int requestCode, String permissions[], int[] grantResults);
}
