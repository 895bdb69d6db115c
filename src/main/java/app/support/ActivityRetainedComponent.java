package app.support;

public final class ActivityRetainedComponent implements h3.a_2,
        l3.a_2,
        l3.e_2,
        n3.a_2 {
    public final SingletonComponent singletonComponent;
    public final o3.b_2 provider;
    public final ActivityRetainedComponent self = this;

    public ActivityRetainedComponent(SingletonComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The provider is created in the constructor, so each instance of this component owns its
        // own wrapped StateHandleProvider.
        this.provider = o3.a_2.a(new StateHandleProvider());
    }
}
