/*
 * Declares ChatScope, a javax.inject scope annotation that is retained at runtime.
 */
package ru.melvono.cars7.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ChatScope {
}
