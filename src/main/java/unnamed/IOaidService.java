/*
 * Binder interface reporting whether an OAID is supported and returning it as a string.
 */
package unnamed;

import android.os.IInterface;

public interface IOaidService extends IInterface {

    boolean isSupported();

    String getOaid();
}
