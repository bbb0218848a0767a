/*
 * Demo of a two-level Spring cache setup: a Redis-backed manager serving only the cache
 * REDIS_CACHE and a Caffeine in-memory manager serving only the cache named by CAFFEINE_CACHE,
 * both with 10-second expiry, combined into one CompositeCacheManager. The Redis connection pool
 * and factory are built from app.redis.* properties read through env, which setEnvironment stores.
 * Keys and values are written as JSON by a FastJSON serializer, both in the Redis cache and in the
 * RedisTemplate, and cache keys come from DEMO_CacheKeyGenerator. The class carries no
 * @Configuration, so it takes effect only when registered with the context some other way.
 */
package com.fast.mapper.config.cache;

import com.alibaba.fastjson.support.spring.FastJsonRedisSerializer;
import com.fast.mapper.utils.SpringUtil;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.google.common.collect.Sets;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.springframework.cache.CacheManager;
import org.springframework.cache.caffeine.CaffeineCacheManager;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.cache.support.CompositeCacheManager;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.RedisSerializationContext;

import redis.clients.jedis.JedisPoolConfig;

/**
 * 缓存配置demo   CompositeCacheManager 可设置一级缓存、二级缓存
 */
public class DEMO_SpringCacheConfig implements EnvironmentAware {

    private Environment env;

    /**
     * 制定springcache缓存key生成方式,自定义缓存key生成方式请仔细阅读{@link DEMO_CacheKeyGenerator}
     */
    @Bean
    public KeyGenerator cacheKeyGenerator() {
        return new DEMO_CacheKeyGenerator();
    }

    /**
     * redis配置
     *
     * @return the redis config
     */
    @Bean
    public JedisPoolConfig getRedisConfig() {
        JedisPoolConfig config = new JedisPoolConfig();
        // Each of these pool properties must be present: a missing one yields null, which throws
        // NullPointerException when unboxed into the int or long setter.
        config.setMinIdle(env.getProperty("app.redis.poolMinIdle", Integer.class));
        config.setMaxIdle(env.getProperty("app.redis.poolMaxIdle", Integer.class));
        config.setMaxTotal(env.getProperty("app.redis.poolMaxActive", Integer.class));
        config.setMaxWaitMillis(env.getProperty("app.redis.poolMaxWait", Integer.class));
        return config;
    }

    /**
     * 配置redis连接工厂
     */
    @Bean
    public JedisConnectionFactory redisConnectionFactory() {
        JedisConnectionFactory factory = new JedisConnectionFactory();
        factory.setHostName(env.getProperty("app.redis.host", String.class));
        // As with the pool, app.redis.port must be set; getRedisConfig() is called directly here,
        // and without @Configuration Spring handles these @Bean methods in lite mode, where such a
        // call builds a new pool config rather than returning the registered bean.
        factory.setPort(env.getProperty("app.redis.port", Integer.class));
        factory.setPoolConfig(getRedisConfig());
        return factory;
    }

    /**
     * 注册{@link CacheManager}
     * <p>
     * {@link CompositeCacheManager} 允许以任何顺序同时使用多级缓存
     */
    @Bean
    public CacheManager compositeCacheManager() {
        RedisCacheManager redisCacheManager = getRedisCacheManager();
        CaffeineCacheManager caffeineCacheManager = getCaffeineCacheManager();

        // Managers are asked in this order and the first non-null cache wins: REDIS_CACHE comes
        // from Redis and GUAVA_CACHE from Caffeine, since each manager serves only its fixed name.
        CompositeCacheManager cacheManager = new CompositeCacheManager(redisCacheManager, caffeineCacheManager);
        // Any other cache name, such as orders, gets a no-op cache that stores nothing instead of
        // failing the lookup.
        cacheManager.setFallbackToNoOpCache(true);
        cacheManager.afterPropertiesSet();
        return cacheManager;
    }

    private CaffeineCacheManager getCaffeineCacheManager() {
        CaffeineCacheManager cacheManager = new CaffeineCacheManager();
        // Entries expire 10 seconds after they are written, like the Redis level. This manager has
        // no CacheLoader, so refreshAfterWrite, which needs one, cannot be used here.
        Caffeine caffeine = Caffeine.newBuilder().expireAfterWrite(10L, TimeUnit.SECONDS);
        cacheManager.setCaffeine(caffeine);
        // Setting the names fixes this manager to the one cache and stops it creating caches for
        // other names, which the composite lookup order relies on.
        cacheManager.setCacheNames(Sets.newHashSet(CAFFEINE_CACHE));
        return cacheManager;
    }

    private RedisCacheManager getRedisCacheManager() {
        // Entries live 10 seconds, storing a null value is rejected, and each key is prefixed with
        // its cache name and a colon, so key 42 in REDIS_CACHE becomes REDIS_CACHE:42 before
        // serialization.
        RedisCacheConfiguration cacheConfiguration = RedisCacheConfiguration.defaultCacheConfig()
                .entryTtl(Duration.ofSeconds(10))
                .disableCachingNullValues()
                .computePrefixWith(cacheName -> cacheName + ":")
                .serializeKeysWith(RedisSerializationContext.SerializationPair.fromSerializer(fastJsonRedisSerializer()))
                .serializeValuesWith(RedisSerializationContext.SerializationPair.fromSerializer(fastJsonRedisSerializer()));
        System.err.println("JedisConnectionFactory:" + SpringUtil.getBean(JedisConnectionFactory.class));
        // With creation on a missing cache disabled, only REDIS_CACHE is served here; other names
        // return null and fall through to the Caffeine manager.
        return RedisCacheManager.builder(redisConnectionFactory())
                .initialCacheNames(Sets.newHashSet(REDIS_CACHE))
                .cacheDefaults(cacheConfiguration)
                .disableCreateOnMissingCache()
                .build();
    }

    @Bean
    public RedisTemplate<?, ?> redisTemplate() {
        RedisTemplate<?, ?> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory());

        // 设置key的序列化器
        // 可以使用 {@link StringRedisTemplate}  相应的Valueobject 变为 String
        redisTemplate.setKeySerializer(fastJsonRedisSerializer());
        redisTemplate.setHashKeySerializer(fastJsonRedisSerializer());

        // 设置value序列化器
        redisTemplate.setValueSerializer(fastJsonRedisSerializer());
        redisTemplate.setHashValueSerializer(fastJsonRedisSerializer());
        return redisTemplate;
    }

    /**
     * 制定redis序列化器
     */
    @Bean
    public FastJsonRedisSerializer fastJsonRedisSerializer() {
        // Reading back parses into Object, so a stored object returns as fastjson's generic JSON
        // type rather than its original class.
        return new FastJsonRedisSerializer(Object.class);
    }

    /**
     * The string value, not the constant's name, is the Caffeine cache name callers must use.
     */
    public static final String CAFFEINE_CACHE = "GUAVA_CACHE";

    public static final String REDIS_CACHE = "REDIS_CACHE";

    @Override
    public void setEnvironment(Environment environment) {
        this.env = environment;
    }
}
