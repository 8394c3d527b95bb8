package pools

import com.bumptech.glide.util.pool.FactoryPools

/** Glide's factory of pooled objects: create() makes a new one when the pool is empty. */
typealias ObjectFactory<T> = FactoryPools.Factory<T>
