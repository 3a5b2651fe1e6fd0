package app.assets.ui3;

import app.lang.Marker;

/**
 * Has no members; it carries no state or behaviour beyond implementing Marker.
 */
public final class NoOpCallback implements Marker
{
}
