/*
 * Final Cache implementation whose body declares no members.
 */
package com.core.service.locator.cache;

public final class DefaultCache implements Cache {
}
