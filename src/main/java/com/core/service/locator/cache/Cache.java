package com.core.service.locator.cache;

/**
 * The cache service that ServiceLocator holds.
 */
public interface Cache {
}
