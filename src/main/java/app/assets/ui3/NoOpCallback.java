package app.assets.ui3;

/**
 * Has no members; it carries no state or behaviour.
 */
public final class NoOpCallback
{
}
