/*
 * Assembles the payment flow's object graph from the module objects and call parameters it is
 * given. The result is a set of Provider fields plus a ViewModelProvider.Factory that hands six
 * view model providers to appComponent under string keys. Control runs from the constructor to the
 * init block, then to initialize, which assigns every lateinit field in dependency order. After
 * that, createViewModelFactory reads six of those fields. Many providers are shared by several
 * consumers, above all testParametersProvider, secureSettings, configProvider, hostProvider and
 * paymentProcessor. Nothing may read a field before initialize has assigned it.
 */
package ru.evtatia.sdk.kassa.payments.di

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.yandex.metrica.IReporter

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import dagger.internal.Preconditions

import javax.inject.Provider

import okhttp3.OkHttpClient

import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListState
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListViewModel
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.OptionListLoader
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository
import ru.evtatia.sdk.kassa.payments.payment.PaymentInteractor
import ru.evtatia.sdk.kassa.payments.payment.loadPaymentInfo.LoadPaymentInfoInteractor
import ru.evtatia.sdk.kassa.payments.payment.PaymentProcessor
import ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayHandler
import ru.evtatia.sdk.kassa.payments.payment.PaymentStatusMapper
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter3
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthTokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxProfiler2
import ru.evtatia.sdk.kassa.payments.logout.LogoutAction
import ru.evtatia.sdk.kassa.payments.model.PaymentModelMapper
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardInteractor
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindPaymentOptionInteractor
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListInteractor
import ru.evtatia.sdk.kassa.payments.userAuth.TransferDataService
import ru.evtatia.sdk.kassa.payments.contract.ContractRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.ApiV3PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthCodeMapper
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthErrorMapper
import ru.evtatia.sdk.kassa.payments.unbind.UnbindInteractor
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeInteractor
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeRepository
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter2
import ru.evtatia.sdk.kassa.payments.navigation.Router
import ru.evtatia.sdk.kassa.payments.metrics.ScreenMetrics
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.MetricsCallback
import ru.evtatia.sdk.kassa.payments.metrics.MetricsSession
import ru.evtatia.sdk.kassa.payments.secure.SecureStorage
import ru.evtatia.sdk.kassa.payments.secure.SecureKeyProvider
import ru.evtatia.sdk.kassa.payments.secure.SecureCipher
import ru.evtatia.sdk.kassa.payments.secure.SecureKeyStore
import ru.evtatia.sdk.kassa.payments.secure.SecureSettings
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionHolder
import ru.evtatia.sdk.kassa.payments.payment.PaymentTokenProvider
import ru.evtatia.sdk.kassa.payments.extensions.ExtensionsProvider
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.config.ConfigProvider
import ru.evtatia.sdk.kassa.payments.config.ConfigModuleProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.AuthTokensStorageProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthRepositoryProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.AuthCodeProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.AuthCodeMapperFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.AuthErrorMapperProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.AuthErrorMapperFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelProvider
import ru.evtatia.sdk.kassa.payments.contract.di.ContractModule
import ru.evtatia.sdk.kassa.payments.contract.di.ContractRepositoryProvider
import ru.evtatia.sdk.kassa.payments.contract.di.LogoutActionProvider
import ru.evtatia.sdk.kassa.payments.contract.di.ContractRepositoryFactory
import ru.evtatia.sdk.kassa.payments.contract.di.ContractViewModelProvider
import ru.evtatia.sdk.kassa.payments.contract.di.TokenizeInteractorProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule
import ru.evtatia.sdk.kassa.payments.userAuth.di.MetricsSessionProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.TokensStorageProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.MetricsReporter3Provider
import ru.evtatia.sdk.kassa.payments.userAuth.di.TransferDataRepositoryProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.TransferDataProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.MoneyAuthViewModelProvider
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthRepositoryProvider
import ru.evtatia.sdk.kassa.payments.config.ConfigModule
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindModule
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardProvider
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindInteractorProvider
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardViewModelProvider
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeModule
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeRepositoryProvider
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelProvider

/**
 * Payments module component.
 */
@Suppress("UNCHECKED_CAST")
class PaymentComponent constructor(
    @JvmField val appComponent: AppComponent,
    storageModule: StorageModule,
    metricsModule: MetricsModule,
    paymentModule: PaymentModule,
    secureModule: SecureModule,
    profilerModule: ProfilerModule,
    metricsReporterModule: MetricsReporterModule,
    httpModule: HttpModule,
    @JvmField val secureComponent: SecureComponent,
    paymentOptionModule: PaymentOptionModule,
    @JvmField val paymentRepository: PaymentRepositoryModule,
    optionListModule: OptionListModule,
    processingModule: ProcessingModule,
    userAuthModule: UserAuthModule,
    contractModule: ContractModule,
    paymentAuthModule: PaymentAuthModule,
    configModule: ConfigModule,
    unbindModule: UnbindModule,
    tokenizeModule: TokenizeModule,
    @JvmField val context: Context,
    @JvmField val paymentParameters: PaymentParameters,
    @JvmField val testParameters: TestParameters,
    @JvmField val uiParameters: UiParameters,
    tag: String
) : PaymentsComponent {

    /**
     * Builds a fresh map on every call, sized for exactly the six entries it receives, and passes
     * it as the creators argument to appComponent.viewModelFactory. The map values are the same
     * provider objects held in the fields, so every factory made by one component shares them. The
     * string keys are the names under which each view model provider reaches appComponent, so
     * renaming one changes how it is looked up there. The method reads six lateinit fields and
     * therefore only works once initialize has run, which the init block guarantees before any
     * caller can reach the instance.
     */
    override fun createViewModelFactory(): ViewModelProvider.Factory = Preconditions.d(
        appComponent.viewModelFactory(
            creators = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(6)
                .put("PaymentOptionList", paymentOptionListViewModelProvider)
                .put("MoneyAuth", moneyAuthViewModelProvider)
                .put("CONTRACT", contractViewModelProvider)
                .put("PAYMENT_AUTH", paymentAuthViewModelProvider)
                .put("UNBIND_CARD", unbindCardViewModelProvider)
                .put("TOKENIZE", tokenizeViewModelProvider)
                .build()
        )
    )

    /**
     * Takes the same arguments as the constructor and assigns every lateinit field. Each provider
     * is created only after all the providers it is handed, so moving a line above one of its
     * inputs makes Kotlin throw UninitializedPropertyAccessException during construction. Inside
     * this method, names such as paymentRepository, secureComponent and context refer to the
     * parameters, not to the same-named properties. A second call would replace every field with
     * new provider objects, so code still holding the old ones would no longer share state with
     * the new ones.
     */
    fun initialize(
        storageModule: StorageModule,
        metricsModule: MetricsModule,
        paymentModule: PaymentModule,
        secureModule: SecureModule,
        profilerModule: ProfilerModule,
        metricsReporterModule: MetricsReporterModule,
        httpModule: HttpModule,
        secureComponent: SecureComponent,
        paymentOptionModule: PaymentOptionModule,
        paymentRepository: PaymentRepositoryModule,
        optionListModule: OptionListModule,
        processingModule: ProcessingModule,
        userAuthModule: UserAuthModule,
        contractModule: ContractModule,
        paymentAuthModule: PaymentAuthModule,
        configModule: ConfigModule,
        unbindModule: UnbindModule,
        tokenizeModule: TokenizeModule,
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters,
        uiParameters: UiParameters,
        tag: String
    ) {
        // The context comes first because the error formatter, reporter, shared preferences, key
        // provider and many later providers all take contextProvider.
        this.contextProvider = InstanceFactory.a(context)
        this.errorFormatter = DoubleCheck.a(ErrorFormatterProvider(processingModule, contextProvider))
        // The reporter feeds metricsReporter, metricsCallback, the extensions session and
        // screenMetrics, so it must stay ahead of all four.
        this.reporter = DoubleCheck.a(ReporterProvider(profilerModule, contextProvider))
        this.metricsReporter = DoubleCheck.a(MetricsReporterProvider(metricsReporterModule, reporter))
        // The test parameters are among the most widely passed inputs in the graph, so they are
        // wrapped here, before sharedPreferences needs them.
        this.testParametersProvider = InstanceFactory.a(testParameters)
        // Unlike its neighbours, this provider is not wrapped in DoubleCheck. Its output feeds
        // secureStorage, secureSettings and paymentOptionHolder.
        this.sharedPreferences =
            SharedPreferencesProvider(storageModule, contextProvider, testParametersProvider)
        this.secureStorage = DoubleCheck.a(SecureStorageProvider(metricsModule, sharedPreferences))
        // This must be built before secureKeyProvider, which takes metricsCallback as its third
        // argument.
        this.metricsCallback =
            DoubleCheck.a(MetricsCallbackProvider(metricsReporterModule, reporter))
        this.secureKeyProvider = DoubleCheck.a(
            SecureKeyProviderFactory(
                metricsModule,
                contextProvider,
                metricsCallback
            )
        )
        // The cipher and the key store on the next line each take both secureStorage and
        // secureKeyProvider, so those two must already exist.
        this.secureCipher =
            DoubleCheck.a(SecureCipherProvider(metricsModule, secureStorage, secureKeyProvider))
        this.secureKeyStore =
            DoubleCheck.a(SecureKeyStoreProvider(metricsModule, secureStorage, secureKeyProvider))
        // secureSettings combines the raw preferences with the cipher and the key store. Many
        // later providers take it, including the option loader, the auth token storage, both
        // contract repositories, the unbind and tokenize flows, and several view models.
        this.secureSettings = DoubleCheck.a(
            SecureSettingsProvider(
                paymentModule,
                sharedPreferences,
                secureCipher,
                secureKeyStore
            )
        )
        // The option holder is built from secureModule and reads both secureSettings and the plain
        // sharedPreferences.
        this.paymentOptionHolder = DoubleCheck.a(
            PaymentOptionHolderProvider(
                secureModule,
                secureSettings,
                sharedPreferences,
                testParametersProvider
            )
        )
        this.paymentTokenProvider = DoubleCheck.a(
            MetricsSessionProvider(
                userAuthModule,
                testParametersProvider,
                secureSettings
            )
        )
        // This takes both paymentOptionHolder and the provider assigned just above it, so it has
        // to follow both.
        this.metricsSession = DoubleCheck.a(
            TokensStorageProvider(
                userAuthModule,
                paymentOptionHolder,
                paymentTokenProvider
            )
        )
        this.paymentParametersProvider = InstanceFactory.a(paymentParameters)
        // okHttpClient is not wrapped in DoubleCheck, and its only consumer in this method is the
        // extensions provider below.
        this.okHttpClient =
            OkHttpClientProvider(httpModule, contextProvider, testParametersProvider)
        // one scoped instance shared by the extensions and config providers
        val extensionsSession =
            DoubleCheck.a(ExtensionsSessionProvider(metricsReporterModule, testParametersProvider, reporter))
        // extensionsProvider is built from the injected secureComponent. It receives the same
        // extensionsSession object that configProvider gets below.
        this.extensionsProvider = ExtensionsProviderFactory(
            secureComponent,
            contextProvider,
            okHttpClient,
            extensionsSession
        )
        // configProvider depends on extensionsProvider, so it comes after it. hostProvider, the
        // option loader, Google Pay, the option list interactor and several view models take it in
        // turn.
        this.configProvider = DoubleCheck.a(
            ConfigModuleProvider(
                configModule,
                contextProvider,
                extensionsProvider,
                extensionsSession,
                testParametersProvider
            )
        )
        // The host lookup needs configProvider, which is why it cannot move above the config
        // block.
        this.hostProvider = HostProviderFactory(secureComponent, configProvider)
        // The option list loader combines host, extensions, payment and test parameters, secure
        // settings, metrics callback and config, so every one of those must already be assigned.
        this.optionListLoader = DoubleCheck.a(
            OptionListLoaderProvider(
            optionListModule,
            contextProvider,
            hostProvider,
            extensionsProvider,
            paymentParametersProvider,
            testParametersProvider,
            secureSettings,
            metricsCallback,
            configProvider
        ))

        // Here paymentRepository is the PaymentRepositoryModule parameter. The repository it
        // yields is shared by the interactor and the processor created next.
        this.paymentRepo = DoubleCheck.a(PaymentRepositoryProvider(paymentRepository))
        this.paymentInteractor =
            DoubleCheck.a(PaymentInteractorProvider(paymentRepository, paymentRepo))
        // Not wrapped in DoubleCheck. It is passed only into paymentOptionListState.
        this.loadPaymentInfoInteractor = LoadPaymentInfoProvider(
            paymentOptionModule,
            hostProvider,
            extensionsProvider,
            secureSettings,
            paymentParametersProvider,
            testParametersProvider
        )
        // paymentProcessor is one of the most shared nodes: Google Pay, logout, unbinding, money
        // auth, the contract repository and view model, and the tokenize repository all take it.
        this.paymentProcessor =
            DoubleCheck.a(PaymentProcessorProvider(paymentRepository, paymentRepo))
        this.googlePayHandler = DoubleCheck.a(
            GooglePayHandlerProvider(
                paymentOptionModule,
                contextProvider,
                paymentParametersProvider,
                testParametersProvider,
                paymentProcessor,
                metricsCallback,
                configProvider
            )
        )
        this.paymentStatusMapper = DoubleCheck.a(PaymentStatusMapperProvider(processingModule))
        this.paymentOptionListViewModel =
            DoubleCheck.a(PaymentOptionListStateProvider(paymentRepository))
        // The list state gathers ten inputs, including the view model provider from the line
        // above, so both of those lines must keep this order.
        this.paymentOptionListState = DoubleCheck.a(
            PaymentOptionListStateFactory(
                paymentRepository,
                paymentParametersProvider,
                optionListLoader,
                paymentInteractor,
                loadPaymentInfoInteractor,
                paymentOptionHolder,
                googlePayHandler,
                paymentStatusMapper,
                paymentProcessor,
                paymentOptionListViewModel
            )
        )
        // The tag string enters the graph as a Provider<String> and is passed only to the payment
        // option list view model provider.
        this.stringProvider = InstanceFactory.b(tag)
        this.metricsReporter3 = DoubleCheck.a(MetricsReporter3Provider(userAuthModule))
        // Auth token storage reads secureSettings and test parameters. The contract, auth error
        // and tokenize paths all reuse it.
        this.authTokensStorage = DoubleCheck.a(
            AuthTokensStorageProvider(
                paymentAuthModule,
                testParametersProvider,
                secureSettings
            )
        )
        this.tmxProfiler2 = DoubleCheck.a(TmxProfiler2Provider(processingModule))
        // The ContractRepositoryProvider built inline here is not stored in a field and exists
        // only as the input to logoutAction. It is separate from contractRepository below, which
        // ContractRepositoryFactory builds from different inputs.
        this.logoutAction = LogoutActionProvider(
            contractModule,
            ContractRepositoryProvider(
                contractModule,
                contextProvider,
                paymentOptionHolder,
                secureSettings,
                authTokensStorage,
                tmxProfiler2,
                paymentParametersProvider,
                secureStorage,
                secureCipher,
                secureKeyProvider,
                secureKeyStore,
                paymentProcessor
            )
        )
        // The model mapper is not wrapped in DoubleCheck. The option list and contract view models
        // both take it.
        this.paymentModelMapper = PaymentModelMapperProvider(
            processingModule,
            contextProvider,
            paymentParametersProvider,
            testParametersProvider
        )
        // The card unbind interactor is built from unbindModule. Both
        // unbindPaymentOptionInteractor and unbindInteractor below wrap it.
        this.unbindCardInteractor = DoubleCheck.a(
            UnbindCardProvider(
                unbindModule,
                hostProvider,
                paymentParametersProvider,
                secureSettings,
                testParametersProvider,
                extensionsProvider
            )
        )
        this.unbindPaymentOptionInteractor = DoubleCheck.a(
            UnbindPaymentOptionProvider(
                paymentRepository,
                unbindCardInteractor,
                paymentProcessor
            )
        )
        // The option list interactor depends on configProvider. tokenizeInteractor also takes it
        // later, so it must stay above that line.
        this.paymentOptionListInteractor =
            DoubleCheck.a(PaymentOptionListInteractorProvider(paymentRepository, configProvider))
        // This is the value registered under the "PaymentOptionList" key in
        // createViewModelFactory. It takes fifteen inputs, so it sits after all of them.
        this.paymentOptionListViewModelProvider = QueueViewModelProvider(
            paymentRepository,
            contextProvider,
            paymentOptionListState,
            paymentParametersProvider,
            stringProvider,
            metricsReporter,
            metricsSession,
            metricsReporter3,
            logoutAction,
            paymentModelMapper,
            unbindPaymentOptionInteractor,
            paymentOptionListViewModel,
            paymentOptionListInteractor,
            testParametersProvider,
            configProvider
        )
        // The transfer data repository provider is created inline and not stored in a field. Only
        // transferDataService holds it.
        this.transferDataService = DoubleCheck.a(
            TransferDataProvider(
                userAuthModule,
                DoubleCheck.a(
                    TransferDataRepositoryProvider(
                        userAuthModule,
                        contextProvider,
                        paymentParametersProvider,
                        hostProvider
                    )
                )
            )
        )
        // This is registered under the "MoneyAuth" key. Among its inputs are the shared list state
        // and the transfer data service from just above.
        this.moneyAuthViewModelProvider = MoneyAuthViewModelProvider(
            userAuthModule,
            metricsReporter,
            paymentParametersProvider,
            tmxProfiler2,
            paymentOptionHolder,
            secureSettings,
            paymentOptionListState,
            transferDataService,
            paymentProcessor
        )
        // The account repository is read only by contractRepository on the next statement.
        this.accountRepository =
            DoubleCheck.a(UserAuthRepositoryProvider(userAuthModule, contextProvider, hostProvider))
        this.contractRepository = ContractRepositoryFactory(
            contractModule,
            paymentProcessor,
            paymentTokenProvider,
            accountRepository,
            secureSettings,
            paymentStatusMapper
        )
        // This is registered under the "CONTRACT" key. It takes fourteen inputs, including
        // logoutAction and the contract repository just built.
        this.contractViewModelProvider = ContractViewModelProvider(
            contractModule,
            contextProvider,
            contractRepository,
            paymentParametersProvider,
            testParametersProvider,
            logoutAction,
            metricsReporter,
            metricsSession,
            paymentModelMapper,
            paymentProcessor,
            secureSettings,
            metricsReporter3,
            paymentOptionListViewModel,
            configProvider
        )
        // The profiler is built from processingModule and context. The auth repository and
        // tokenizeInteractor both take it.
        this.profiler = DoubleCheck.a(ProfilerProvider(processingModule, contextProvider))
        // Both mappers below take this repository through their own inline providers, so it must
        // precede them.
        this.apiV3PaymentAuthRepository = DoubleCheck.a(
            PaymentAuthRepositoryProvider(
                paymentAuthModule,
                extensionsProvider,
                hostProvider,
                secureSettings,
                paymentParametersProvider,
                profiler,
                tmxProfiler2
            )
        )
        this.authCodeMapper = AuthCodeMapperFactory(
            paymentAuthModule,
            DoubleCheck.a(
                AuthCodeProvider(
                    paymentAuthModule,
                    testParametersProvider,
                    apiV3PaymentAuthRepository
                )
            )
        )
        // Besides its inline provider, the error mapper also takes the option holder, auth token
        // storage and metrics callback.
        this.authErrorMapper = AuthErrorMapperFactory(
            paymentAuthModule,
            DoubleCheck.a(
                AuthErrorMapperProvider(
                    paymentAuthModule,
                    testParametersProvider,
                    apiV3PaymentAuthRepository
                )
            ),
            paymentOptionHolder,
            authTokensStorage,
            metricsCallback
        )
        // This is registered under the "PAYMENT_AUTH" key, and its inputs are the two mappers
        // built just above.
        this.paymentAuthViewModelProvider = PaymentAuthViewModelProvider(
            paymentAuthModule,
            authCodeMapper,
            authErrorMapper,
            metricsReporter
        )
        this.unbindInteractor = DoubleCheck.a(
            UnbindInteractorProvider(
                unbindModule,
                unbindCardInteractor,
                paymentProcessor
            )
        )
        // This is registered under the "UNBIND_CARD" key and depends on the unbind interactor
        // assigned on the previous statement.
        this.unbindCardViewModelProvider =
            UnbindCardViewModelProvider(unbindModule, metricsReporter, unbindInteractor)
        // This is built from contractModule rather than tokenizeModule, and it needs
        // paymentOptionListInteractor among its nine inputs.
        this.tokenizeInteractor = TokenizeInteractorProvider(
            contractModule,
            hostProvider,
            testParametersProvider,
            extensionsProvider,
            secureSettings,
            paymentParametersProvider,
            profiler,
            tmxProfiler2,
            paymentOptionListInteractor
        )
        this.tokenizeRepository = TokenizeRepositoryProvider(
            tokenizeModule, paymentProcessor, tokenizeInteractor, paymentTokenProvider, authTokensStorage
        )
        // This combines metricsReporter, metricsSession and metricsReporter3, and
        // tokenizeViewModelProvider takes the result.
        this.metricsReporter2 = DoubleCheck.a(
            MetricsReporter2Provider(
                metricsReporterModule,
                metricsReporter,
                metricsSession,
                metricsReporter3
            )
        )
        this.uiParametersProvider = InstanceFactory.a(uiParameters)
        // This is registered under the "TOKENIZE" key. It is the only view model provider here
        // that takes uiParametersProvider.
        this.tokenizeViewModelProvider = TokenizeViewModelProvider(
            tokenizeModule,
            tokenizeRepository,
            metricsReporter,
            metricsReporter2,
            paymentParametersProvider,
            uiParametersProvider,
            secureSettings,
            metricsSession,
            metricsReporter3
        )
        this.router = DoubleCheck.a(RouterProvider(processingModule))
        // Like metricsReporter and metricsCallback, screenMetrics is built from the shared
        // reporter provider.
        this.screenMetrics = DoubleCheck.a(ScreenMetricsProvider(metricsReporterModule, reporter))
    }

    /**
     * Every field from here down is a public lateinit var that initialize assigns exactly once.
     * Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var contextProvider: Provider<Context>
    lateinit var errorFormatter: Provider<ErrorFormatter>
    lateinit var reporter: Provider<IReporter>
    lateinit var metricsReporter: Provider<MetricsReporter>
    lateinit var testParametersProvider: Provider<TestParameters>
    lateinit var sharedPreferences: Provider<SharedPreferences>
    lateinit var secureStorage: Provider<SecureStorage>
    lateinit var metricsCallback: Provider<MetricsCallback>
    lateinit var secureKeyProvider: Provider<SecureKeyProvider>
    lateinit var secureCipher: Provider<SecureCipher>
    lateinit var secureKeyStore: Provider<SecureKeyStore>
    /**
     * This one instance is handed to many consumers, so replacing it after construction would
     * leave earlier consumers on the old object.
     */
    lateinit var secureSettings: Provider<SecureSettings>
    lateinit var paymentOptionHolder: Provider<PaymentOptionHolder>
    lateinit var paymentTokenProvider: Provider<PaymentTokenProvider>
    lateinit var metricsSession: Provider<MetricsSession>
    lateinit var paymentParametersProvider: Provider<PaymentParameters>
    lateinit var okHttpClient: Provider<OkHttpClient>
    lateinit var extensionsProvider: Provider<ExtensionsProvider>
    lateinit var configProvider: Provider<ConfigProvider>
    lateinit var hostProvider: Provider<HostProvider>
    lateinit var optionListLoader: Provider<OptionListLoader>
    lateinit var paymentRepo: Provider<PaymentRepository>
    lateinit var paymentInteractor: Provider<PaymentInteractor>
    lateinit var loadPaymentInfoInteractor: Provider<LoadPaymentInfoInteractor>
    lateinit var paymentProcessor: Provider<PaymentProcessor>
    lateinit var googlePayHandler: Provider<GooglePayHandler>
    lateinit var paymentStatusMapper: Provider<PaymentStatusMapper>
    lateinit var paymentOptionListViewModel: Provider<PaymentOptionListViewModel>
    lateinit var paymentOptionListState: Provider<PaymentOptionListState>
    lateinit var stringProvider: Provider<String>
    lateinit var metricsReporter3: Provider<MetricsReporter3>
    lateinit var authTokensStorage: Provider<AuthTokensStorage>
    lateinit var tmxProfiler2: Provider<TmxProfiler2>
    lateinit var logoutAction: Provider<LogoutAction>
    lateinit var paymentModelMapper: Provider<PaymentModelMapper>
    lateinit var unbindCardInteractor: Provider<UnbindCardInteractor>
    lateinit var unbindPaymentOptionInteractor: Provider<UnbindPaymentOptionInteractor>
    lateinit var paymentOptionListInteractor: Provider<PaymentOptionListInteractor>
    /**
     * The five fields declared as Provider<ViewModel> match the map value type used in
     * createViewModelFactory, together with moneyAuthViewModelProvider declared just below.
     */
    lateinit var paymentOptionListViewModelProvider: Provider<ViewModel>
    lateinit var transferDataService: Provider<TransferDataService>
    lateinit var moneyAuthViewModelProvider: Provider<ViewModel>
    lateinit var accountRepository: Provider<AccountRepository>
    lateinit var contractRepository: Provider<ContractRepository>
    lateinit var contractViewModelProvider: Provider<ViewModel>
    lateinit var profiler: Provider<Profiler>
    lateinit var apiV3PaymentAuthRepository: Provider<ApiV3PaymentAuthRepository>
    lateinit var authCodeMapper: Provider<AuthCodeMapper>
    lateinit var authErrorMapper: Provider<AuthErrorMapper>
    lateinit var paymentAuthViewModelProvider: Provider<ViewModel>
    lateinit var unbindInteractor: Provider<UnbindInteractor>
    lateinit var unbindCardViewModelProvider: Provider<ViewModel>
    lateinit var tokenizeInteractor: Provider<TokenizeInteractor>
    lateinit var tokenizeRepository: Provider<TokenizeRepository>
    lateinit var metricsReporter2: Provider<MetricsReporter2>
    lateinit var uiParametersProvider: Provider<UiParameters>
    lateinit var tokenizeViewModelProvider: Provider<ViewModel>
    lateinit var router: Provider<Router>
    lateinit var screenMetrics: Provider<ScreenMetrics>

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The lateinit fields
     * above have no initializers, so this block may sit after them. Constructor parameters without
     * val are visible only here and in initializers, which is why they are forwarded to
     * initialize.
     */
    init {
        initialize(
            storageModule,
            metricsModule,
            paymentModule,
            secureModule,
            profilerModule,
            metricsReporterModule,
            httpModule,
            secureComponent,
            paymentOptionModule,
            paymentRepository,
            optionListModule,
            processingModule,
            userAuthModule,
            contractModule,
            paymentAuthModule,
            configModule,
            unbindModule,
            tokenizeModule,
            context,
            paymentParameters,
            testParameters,
            uiParameters,
            tag
        )
    }
}
