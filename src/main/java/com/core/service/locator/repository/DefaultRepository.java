/*
 * Final Repository implementation whose body declares no members.
 */
package com.core.service.locator.repository;

public final class DefaultRepository implements Repository {
}
