/*
 * Decides, once per observer class, whether its callbacks run reflectively (type 1) or through
 * adapter constructors (type 2). The answer is memoised in map a, and the constructor list for
 * type 2 classes in map b. b first tries to load a generated adapter class in the same package,
 * named after the class. Without one, a class that has N_2-annotated methods stays type 1. A class
 * with no such methods takes its answer from its observer superclass and interfaces: any type 1
 * supertype makes it type 1, otherwise their constructor lists are joined into its own.
 */
package androidx.lifecycle;

import java.util.Collections;
import app.util.sequence.MultiIterator;

import runtime.ArrayIterators;
import runtime.Intrinsics;

import text.StringUtils2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves and caches how an observer class is called: 1 for reflective callbacks,
 * 2 for generated adapters.
 */
public abstract class E_2 {
    /**
     * Class to Integer callback type (1 or 2); each result of b is stored here before it returns.
     */
    public static final HashMap a = new HashMap<>();
    /**
     * Class to list of adapter constructors, filled only for classes that b resolves to type 2.
     */
    public static final HashMap b = new HashMap<>();

    /**
     * Invokes the adapter constructor with the observer and wraps each reflective failure in a
     * RuntimeException; a null instance fails the not-null check.
     */
    public static void a(Constructor constructor, z_2 lifecycleObserver) {
        try {
            Intrinsics.checkNotNull(constructor.newInstance(lifecycleObserver));
            throw new ClassCastException();
        } catch (IllegalAccessException X) {
            throw new RuntimeException(X);
        } catch (InstantiationException X1) {
            throw new RuntimeException(X1);
        } catch (InvocationTargetException X2) {
            throw new RuntimeException(X2);
        }
    }

    public static int b(Class klass) {
        HashMap callbackCache = E_2.a;
        Integer type = (Integer) callbackCache.get(klass);
        if (type != null) {
            return type;
        }

        // Anonymous and local classes have no canonical name, so they skip every lookup and are
        // cached as type 1.
        String canonicalName = klass.getCanonicalName();
        int callbackType = 1;
        if (canonicalName != null) {
            List handlerToEvent = null;
            AccessibleObject ctor;
            try {
                Package aPackage = klass.getPackage();
                String className = klass.getCanonicalName();
                String pkgName;
                if (aPackage != null) {
                    pkgName = aPackage.getName();
                } else {
                    pkgName = "";
                }
                Intrinsics.checkNotNull(pkgName);
                if (pkgName.length() != 0) {
                    Intrinsics.checkNotNull(className);
                    // The package prefix and its dot are cut off, so only the nested class path is
                    // left.
                    className = className.substring(pkgName.length() + 1);
                    Intrinsics.checkNotNullExpressionValue(className, "substring(...)");
                }
                Intrinsics.checkNotNull(className);
                // Example: class com.x.Outer.Inner in package com.x becomes Outer.Inner, then
                // Outer_Inner_LifecycleAdapter, and is loaded as
                // com.x.Outer_Inner_LifecycleAdapter.
                String adjustedClassName = StringUtils2.replace(className, ".", "_").concat("_LifecycleAdapter");
                ctor = Class.forName(pkgName.length() != 0 ? pkgName + "." + adjustedClassName : adjustedClassName)
                        .getDeclaredConstructor(klass);
                // The constructor is made accessible so that a non-public generated adapter can
                // still be instantiated.
                if (!ctor.isAccessible()) {
                    ctor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // A missing adapter class is not an error; resolution falls back to scanning
                // methods.
                ctor = null;
            } catch (NoSuchMethodException e) {
                // An adapter class that exists but has no matching constructor is treated as a
                // hard failure.
                throw new RuntimeException(e);
            }

            HashMap adapterConstructors = E_2.b;
            if (ctor == null) {
                d_2 classesInfo = d_2.c;
                HashMap hasLifecycleMethodsMap = classesInfo.b;
                // d_2.c.b caches whether a class declares annotated lifecycle methods, so each
                // class is scanned only once.
                Boolean cached = (Boolean) hasLifecycleMethodsMap.get(klass);
                boolean hasLifecycleMethods;
                if (cached == null) {
                    Method[] methods;
                    try {
                        methods = klass.getDeclaredMethods();
                    } catch (NoClassDefFoundError e2) {
                        throw new IllegalArgumentException(
                            "The observer class has some methods that use newer APIs which are not"
                                + " available in the current OS version. Lifecycles cannot access"
                                + " even other methods so you should make sure that your observer"
                                + " classes only access framework classes that are available"
                                + " in your min API level OR use lifecycle:compiler annotation"
                                + " processor.", e2);
                    }
                    int length = methods.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            hasLifecycleMethodsMap.put(klass, Boolean.FALSE);
                            hasLifecycleMethods = false;
                            break;
                        }
                        // On the first N_2-annotated method, the class and all its methods go to
                        // d_2.c.a and the scan stops; a negative scan caches FALSE.
                        if ((N_2) methods[i].getAnnotation(N_2.class) != null) {
                            classesInfo.a(klass, methods);
                            hasLifecycleMethods = true;
                            break;
                        }
                        i++;
                    }
                } else {
                    hasLifecycleMethods = cached;
                }

                // A class with its own annotated methods skips this block and stays type 1.
                if (!hasLifecycleMethods) {
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && z_2.class.isAssignableFrom(superclass)) {
                        Intrinsics.checkNotNull(superclass);
                        // The recursive call resolves and caches the superclass first; a
                        // reflective superclass forces this class to be reflective too.
                        if (b(superclass) == 1) {
                            callbackCache.put(klass, callbackType);
                            return callbackType;
                        }
                        // b(superclass) returned 2, and every path that yields 2 also fills map b,
                        // so this entry is present.
                        Object superHandlers = adapterConstructors.get(superclass);
                        Intrinsics.checkNotNull(superHandlers);
                        // The superclass list is copied so that adding interface constructors does
                        // not change the list cached for the superclass.
                        handlerToEvent = new ArrayList<>((Collection) superHandlers);
                    }
                    MultiIterator interfaces = ArrayIterators.iterator(klass.getInterfaces());
                    while (interfaces.hasNext()) {
                        Class interface_ = (Class) interfaces.next();
                        if (interface_ == null || !z_2.class.isAssignableFrom(interface_)) {
                            continue;
                        }
                        Intrinsics.checkNotNull(interface_);
                        if (b(interface_) == 1) {
                            callbackCache.put(klass, callbackType);
                            return callbackType;
                        }
                        if (handlerToEvent == null) {
                            handlerToEvent = new ArrayList<>();
                        }
                        Object interfaceHandlers = adapterConstructors.get(interface_);
                        Intrinsics.checkNotNull(interfaceHandlers);
                        handlerToEvent.addAll((Collection) interfaceHandlers);
                    }
                    // If neither the superclass nor any interface is an observer, the list stays
                    // null and the class remains type 1.
                    if (handlerToEvent != null) {
                        adapterConstructors.put(klass, handlerToEvent);
                        callbackType = 2;
                    }
                }
            } else {
                adapterConstructors.put(klass, Collections.singletonList(ctor));
                callbackType = 2;
            }
        }

        callbackCache.put(klass, callbackType);
        return callbackType;
    }
}
