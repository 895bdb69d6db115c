// Stand-in for androidx.datastore's PreferenceDataStoreSingletonDelegate, whose store name is private; only the
// name HomeBindings kind 0 reads to build the store file.
package app.feature

class PreferencesStoreDelegate(val name: String)
