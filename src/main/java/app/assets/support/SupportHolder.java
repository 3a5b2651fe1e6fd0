/*
 * Holds one shared static ModuleOwner, constructed with 26.
 */
package app.assets.support;

import owners.ModuleOwner;

public abstract class SupportHolder {
    public static final ModuleOwner defaultSupport = new ModuleOwner(26);
}
