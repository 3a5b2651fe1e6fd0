/*
 * Declares an empty final class that holds no constants or other members.
 */
package app.core;

public final class ConstantsHolder {
}
