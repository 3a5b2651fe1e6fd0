/*
 * Declares an empty final subclass of HiltFragmentBase that adds nothing of its own.
 */
package app.forms;

public final class SimpleFormFieldBinder extends HiltFragmentBase {

}
