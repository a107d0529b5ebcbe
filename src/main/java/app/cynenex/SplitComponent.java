/*
 * Wires the object graph by hand, building factories from the leaves up and wrapping each in
 * DoubleCheck unless it already is one. Two DelegateFactory placeholders, indirectA and indirectB,
 * break dependency cycles: they are handed to factories before their real providers exist and are
 * bound once near the end, with indirectB bound before indirectA because indirectA's target
 * depends on it. The only provider kept is a kind-0 DependencyFactory that builds a PackManager.
 */
package app.cynenex;

public final class SplitComponent {
    /**
     * A kind-0 DependencyFactory behind a DoubleCheck, so its get() produces a PackManager.
     */
    public final internal.Provider component;

    public SplitComponent(AppModule appModule) {
        // This single ContextProvider is passed to every factory here that needs a context.
        ContextProvider module = new ContextProvider(appModule);
        SingleArgFactory tempDirFactory = new SingleArgFactory(module, 2);
        // Wraps the factory in DoubleCheck unless it already is one; the same guard is repeated
        // for every provider below.
        internal.Provider tempDirProvider = (Object) tempDirFactory instanceof internal.DoubleCheck ? tempDirFactory : new internal.DoubleCheck(tempDirFactory);
        // packStorageProvider supplies the c_2 that DependencyFactory and ProviderFactory cast to.
        TwoArgFactory packStorageFactory = new TwoArgFactory(module, tempDirProvider, 0);
        internal.Provider packStorageProvider = (Object) packStorageFactory instanceof internal.DoubleCheck ? packStorageFactory : new internal.DoubleCheck(packStorageFactory);
        // Shared module instances go through the same wrapping as the factories built here.
        internal.Provider processorProvider = ExtractorModule.INSTANCE;
        internal.Provider processorScopedProvider = processorProvider instanceof internal.DoubleCheck ? processorProvider : new internal.DoubleCheck(processorProvider);
        internal.Provider executorProvider = concurrency.ExecutorModule.INSTANCE;
        if (!(executorProvider instanceof internal.DoubleCheck)) {
            executorProvider = new internal.DoubleCheck(executorProvider);
        }
        // corePatchesProvider combines pack storage, the temp-dir provider and the executor, and
        // is passed to most later factories.
        ThreeArgFactory corePatchesFactory = new ThreeArgFactory(packStorageProvider, tempDirProvider, executorProvider, 1);
        internal.Provider corePatchesProvider = (Object) corePatchesFactory instanceof internal.DoubleCheck ? corePatchesFactory : new internal.DoubleCheck(corePatchesFactory);
        ThreeArgFactory executorFactory = new ThreeArgFactory(module, processorScopedProvider, corePatchesProvider, 0);
        internal.Provider executorScopedProvider = (Object) executorFactory instanceof internal.DoubleCheck ? executorFactory : new internal.DoubleCheck(executorFactory);
        ProviderFactory appModuleFactory = new ProviderFactory(module, 2);
        internal.Provider appModuleProvider = (Object) appModuleFactory instanceof internal.DoubleCheck ? appModuleFactory : new internal.DoubleCheck(appModuleFactory);
        // indirectA is handed to several factories while still unbound, and is bound to
        // registryProvider only once that provider exists.
        internal.DelegateFactory indirectA = new internal.DelegateFactory();
        internal.Provider scopedE = PackStateModule.INSTANCE;
        internal.Provider scopedEProvider = scopedE instanceof internal.DoubleCheck ? scopedE : new internal.DoubleCheck(scopedE);
        // Kind 1 builds a DirectorySetup: packStorageProvider supplies the c_2, indirectA the lazy
        // unzipHeaderCache, processorScopedProvider the DirectoryStructurer, and scopedEProvider
        // the lazy packInfoRegistry.
        internal.Provider depFactoryA = new DependencyFactory(packStorageProvider, indirectA, processorScopedProvider,
                scopedEProvider, 1);
        internal.Provider dependencyA = depFactoryA instanceof internal.DoubleCheck ? depFactoryA : new internal.DoubleCheck(depFactoryA);
        // Placeholder for actualCyneNexProvider. That provider is built from
        // cyneNexProvider, which needs listenerProvider, which needs this delegate, so the
        // cycle is closed here.
        internal.DelegateFactory indirectB = new internal.DelegateFactory();
        FiveArgFactory listenerFactory = new FiveArgFactory(packStorageProvider, indirectA, indirectB, processorScopedProvider,
                corePatchesProvider, 0);
        internal.Provider listenerProvider = (Object) listenerFactory instanceof internal.DoubleCheck ? listenerFactory : new internal.DoubleCheck(listenerFactory);
        // Kind 1 builds a PackStorageMonitor, and kind 0 below a PackStorageCleaner, both from the
        // c_2 supplied by packStorageProvider.
        ProviderFactory storageMonitorFactory = new ProviderFactory(packStorageProvider, 1);
        internal.Provider storageMonitorProvider = (Object) storageMonitorFactory instanceof internal.DoubleCheck ? storageMonitorFactory : new internal.DoubleCheck(storageMonitorFactory);
        ProviderFactory storageCleanerFactory = new ProviderFactory(packStorageProvider, 0);
        internal.Provider storageCleanerProvider = (Object) storageCleanerFactory instanceof internal.DoubleCheck ? storageCleanerFactory : new internal.DoubleCheck(storageCleanerFactory);
        SevenArgFactory classLoaderFactory = new SevenArgFactory(packStorageProvider, indirectA, dependencyA,
                scopedEProvider, processorScopedProvider, executorProvider,
                corePatchesProvider, 1);
        internal.Provider classLoaderProvider = (Object) classLoaderFactory instanceof internal.DoubleCheck ? classLoaderFactory
                : new internal.DoubleCheck(classLoaderFactory);
        TwoArgFactory gcFactory = new TwoArgFactory(packStorageProvider, indirectA, 1);
        internal.Provider gcProvider = (Object) gcFactory instanceof internal.DoubleCheck ? gcFactory : new internal.DoubleCheck(gcFactory);
        FiveArgFactory notifierFactory = new FiveArgFactory(packStorageProvider, indirectA, dependencyA,
                scopedEProvider, processorScopedProvider, 1);
        internal.Provider notifierProvider = (Object) notifierFactory instanceof internal.DoubleCheck ? notifierFactory : new internal.DoubleCheck(notifierFactory);
        SingleArgFactory indirectAFactory = new SingleArgFactory(indirectA, 0);
        internal.Provider indirectAProvider = (Object) indirectAFactory instanceof internal.DoubleCheck ? indirectAFactory : new internal.DoubleCheck(indirectAFactory);
        // Kind 2 builds an ExtractionPipeline: dependencyA gives the DirectorySetup,
        // indirectAProvider fills the ChunkedFileExtractor slot, and executorProvider fills the
        // RetryHandler slot.
        DependencyFactory extractionPipelineFactory = new DependencyFactory(dependencyA, packStorageProvider, indirectAProvider,
                executorProvider, 2);
        internal.Provider extractionPipelineProvider = (Object) extractionPipelineFactory instanceof internal.DoubleCheck ? extractionPipelineFactory
                : new internal.DoubleCheck(extractionPipelineFactory);
        // Takes nine providers, including the three storage helpers, so the cyneNex graph sits on
        // top of almost every provider built so far.
        NineArgFactory cyneNexFactory = new NineArgFactory(dependencyA, indirectA, listenerProvider,
                storageMonitorProvider, storageCleanerProvider, classLoaderProvider, gcProvider, notifierProvider,
                extractionPipelineProvider, 1);
        internal.Provider cyneNexProvider = (Object) cyneNexFactory instanceof internal.DoubleCheck ? cyneNexFactory
                : new internal.DoubleCheck(cyneNexFactory);
        internal.Provider serviceExecutorProvider = ServiceModule.INSTANCE;
        internal.Provider serviceExecutorScopedProvider = serviceExecutorProvider instanceof internal.DoubleCheck ? serviceExecutorProvider
                : new internal.DoubleCheck(serviceExecutorProvider);
        internal.Provider schedulerProvider = SchedulerModule.INSTANCE;
        internal.Provider schedulerScopedProvider = schedulerProvider instanceof internal.DoubleCheck ? schedulerProvider
                : new internal.DoubleCheck(schedulerProvider);
        // Builds on cyneNexProvider and becomes the target that indirectB forwards to.
        internal.Provider actualCyneNexFactory = new NineArgFactory(module, dependencyA,
                cyneNexProvider, indirectA, processorScopedProvider,
                serviceExecutorScopedProvider, scopedEProvider, schedulerScopedProvider, corePatchesProvider, 0);
        internal.Provider actualCyneNexProvider = actualCyneNexFactory instanceof internal.DoubleCheck ? actualCyneNexFactory
                : new internal.DoubleCheck(actualCyneNexFactory);
        // Each delegate may be bound only once.
        if (indirectB.delegate != null) throw new IllegalStateException();
        // From here on, calls through indirectB reach actualCyneNexProvider.
        indirectB.delegate = actualCyneNexProvider;
        internal.Provider indirectCFactory = new SevenArgFactory(appModuleProvider, indirectB,
                processorScopedProvider, module, tempDirProvider,
                scopedEProvider, corePatchesProvider, 0);
        internal.Provider indirectCProvider = indirectCFactory instanceof internal.DoubleCheck ? indirectCFactory
                : new internal.DoubleCheck(indirectCFactory);
        internal.Provider registryFactory = new ThreeArgFactory(module, executorScopedProvider, indirectCProvider, 2);
        internal.Provider registryProvider = registryFactory instanceof internal.DoubleCheck ? registryFactory : new internal.DoubleCheck(registryFactory);
        if (indirectA.delegate != null) throw new IllegalStateException();
        // registryProvider depends on indirectCProvider, which takes indirectB, so indirectA can
        // be bound only after indirectB.
        indirectA.delegate = registryProvider;
        SingleArgFactory workerFactory = new SingleArgFactory(module, 3);
        internal.Provider workerProvider = (Object) workerFactory instanceof internal.DoubleCheck ? workerFactory : new internal.DoubleCheck(workerFactory);
        // Takes both delegates; by this point both are bound.
        TenArgFactory depsTreeFactory = new TenArgFactory(packStorageProvider, indirectA, indirectB,
                workerProvider, dependencyA, processorScopedProvider,
                serviceExecutorScopedProvider, scopedEProvider, executorProvider,
                corePatchesProvider);

        internal.Provider depsTreeProvider = (Object) depsTreeFactory instanceof internal.DoubleCheck ? depsTreeFactory
                : new internal.DoubleCheck(depsTreeFactory);
        // Built only for its constructor; the instance is not kept.
        new bridge.ServiceBridge(depsTreeProvider, module);
        SingleArgFactory tasksFactory = new SingleArgFactory(module, 1);
        internal.Provider tasksProvider = (Object) tasksFactory instanceof internal.DoubleCheck ? tasksFactory
                : new internal.DoubleCheck(tasksFactory);
        // Kind 0: module supplies the context, packStorageProvider the c_2, depsTreeProvider the
        // InstalledPackScanner and tasksProvider the PackStateStore.
        internal.Provider componentFactory = new DependencyFactory(module, packStorageProvider,
                depsTreeProvider, tasksProvider, 0);
        internal.Provider componentProvider = componentFactory instanceof internal.DoubleCheck ? componentFactory
                : new internal.DoubleCheck(componentFactory);
        // Only the final provider is stored in a field; the intermediate providers stay reachable
        // only through the objects that reference them.
        this.component = componentProvider;
    }
}
