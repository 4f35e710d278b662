/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.dalrinex.base.dgroups.objects;

public class Person {
}
