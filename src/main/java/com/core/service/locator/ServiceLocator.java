/*
 * Holds one lazily created, process-wide ServiceLocator that owns a DefaultRepository and a
 * DefaultCache, both built in the constructor and kept in final fields.
 */
package com.core.service.locator;

import com.core.service.locator.repository.DefaultRepository;
import com.core.service.locator.repository.Repository;
import com.core.service.locator.cache.Cache;
import com.core.service.locator.cache.DefaultCache;

public class ServiceLocator {

    // Constants
    public static final String TAG = ServiceLocator.class.getSimpleName();


    // Singleton instance
    private volatile static ServiceLocator instance;


    // Service providers
    private final Repository repository;
    private final Cache cache;


    /**
     * Singleton constructor
     */
    protected ServiceLocator() {
        this.repository = new DefaultRepository();
        this.cache = new DefaultCache();
    }

    
    /**
     * Singleton method
     *
     * @return the shared instance
     */
    public static ServiceLocator getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each building one, and the volatile
        // field keeps any thread from seeing a partly built object.
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }
}
