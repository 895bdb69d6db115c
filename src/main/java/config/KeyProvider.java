package config;

/**
 * Singleton key holder the billing provider asks for before it builds the billing manager; it
 * carries no data of its own here.
 */
public final class KeyProvider {
}
