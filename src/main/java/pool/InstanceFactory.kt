package pool

import com.bumptech.glide.util.pool.FactoryPools

/** Glide's factory of pooled instances: create() makes a new one when the pool is empty. */
typealias InstanceFactory = FactoryPools.Factory<Any>
