/*
 * Builds a ViewModel of the given class by calling its no-argument constructor through reflection.
 */
package app.support;

import androidx.lifecycle.ViewModel;

import app.checks.ClassChecker;

import java.lang.reflect.InvocationTargetException;

public abstract class ViewModelFactory {
    public static ViewModel createViewModel(Class modelClass) {
        try {
            // A missing no-argument constructor, an abstract class or an inaccessible constructor
            // becomes a RuntimeException naming the class.
            Object object = modelClass.getDeclaredConstructor(new Class[0]).newInstance(null);
            ClassChecker.checkNotNull(object);
            // A class that is not a ViewModel fails here with ClassCastException.
            return (ViewModel) object;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InstantiationException e2) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
        } catch (IllegalAccessException e3) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e3);
        } catch (InvocationTargetException e4) {
            // An exception thrown by the constructor arrives wrapped in InvocationTargetException,
            // and that wrapper, not its cause, is rethrown without being declared.
            throw ViewModelFactory.<RuntimeException>rethrowUnchecked(e4);
        }
    }

    // passes a checked exception on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
