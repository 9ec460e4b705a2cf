// Stand-in for Frodo's RxLogObservable annotation (com.fernandocejas.frodo): not served by any registry. It only
// marks a method for logging; nothing reads it here.
package com.fernandocejas.frodo.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxLogObservable {
}
