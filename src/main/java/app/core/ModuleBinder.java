/*
 * Holds a reference to the app-wide AppComponent and adds no behaviour of its own.
 */
package app.core;

import dagger.hilt.internal.GeneratedComponent;

public final class ModuleBinder implements GeneratedComponent {
    public final AppComponent container;

    public ModuleBinder(AppComponent container) {
        this.container = container;
    }
}
