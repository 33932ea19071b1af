// Stand-in for the unserved Toothpick KTP (com.github.stephanenicolas.toothpick:ktp): only the members this app calls.
// Every call is handed on to the served Toothpick 3.1.0 runtime.
package toothpick.ktp;

import toothpick.Scope;
import toothpick.Toothpick;

public final class KTP {

    private KTP() {
    }

    /** Opens (or returns the already open) scope named {@code name}. */
    public static Scope openScope(Object name) {
        return Toothpick.openScope(name);
    }

    /** Opens each scope in turn as the child of the one before it and returns the last. */
    public static Scope openScopes(Object... names) {
        return Toothpick.openScopes(names);
    }

    /** Closes the scope named {@code name} and all its children. */
    public static void closeScope(Object name) {
        Toothpick.closeScope(name);
    }

    public static boolean isScopeOpen(Object name) {
        return Toothpick.isScopeOpen(name);
    }
}
