package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import kam.android.lima.daos.AttributeDao;
import kam.android.lima.daos.ChecklistDao;
import kam.android.lima.daos.ChecklistInspectionDao;
import kam.android.lima.daos.ChecklistTaskDao;
import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.ContainerStatusDao;
import kam.android.lima.daos.GefahrgutDao;
import kam.android.lima.daos.GeoCoordinateDao;
import kam.android.lima.daos.GlobalProcessingDataDao;
import kam.android.lima.daos.GpsExportPositionDao;
import kam.android.lima.daos.GpsTrackingPositionDao;
import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.InboundMessageDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.LoadingEquipmentStatusDeviationDao;
import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.OutboundMessageDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;
import kam.android.lima.daos.PackagesDao;
import kam.android.lima.daos.PositionDao;
import kam.android.lima.daos.SequenceDao;
import kam.android.lima.daos.SessionInfoDao;
import kam.android.lima.daos.SignerDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.StopStatusPhotoDao;
import kam.android.lima.daos.SwapBodyDamageDao;
import kam.android.lima.daos.SwapBodyDao;
import kam.android.lima.daos.SwapBodyPhotoDao;
import kam.android.lima.daos.TextMessageDao;
import kam.android.lima.daos.TimeCriticalStopDao;
import kam.android.lima.daos.UserScheduleDao;
import kam.android.lima.daos.ValueAddedServiceDao;
import kam.android.lima.daos.VehicleDao;
import kam.android.lima.daos.YardInventoryDamageDao;
import kam.android.lima.daos.YardInventoryDao;
import kam.android.lima.daos.YardInventoryPhotoDao;

import app.core.gK;
import app.core.rY;
import app.core.rZ;
import de.greenrobot.dao.AbstractDao;

/**
 * Owns one instance of every DAO for a single session. Adding a DAO touches six places in this
 * file: a config field, a DAO field, the config setup, the DAO construction, the entity pairing
 * and a getter. The DAO lists in SchemaMaster need a matching entry as well.
 */
public class SchemaSession extends gK.g {

    /**
     * All configs and DAOs are final and are set exactly once in the constructor. Each getter
     * therefore returns the same instance for the whole life of the session.
     */
    private final rY inboundMessageConfig;
    private final rY outboundMessageConfig;
    private final rY sequenceConfig;
    private final rY containerConfig;
    private final rY containerStatusConfig;
    private final rY stopConfig;
    private final rY stopStatusConfig;
    private final rY stopStatusPhotoConfig;
    private final rY userScheduleConfig;
    private final rY timeCriticalStopConfig;
    private final rY orderConfig;
    private final rY orderAddressConfig;
    private final rY geoCoordinateConfig;
    private final rY orderStatusConfig;
    private final rY orderStatusPhotoConfig;
    private final rY hintConfig;
    private final rY signerConfig;
    private final rY packagesConfig;
    private final rY packageStatusConfig;
    private final rY packageStatusPhotoConfig;
    private final rY positionConfig;
    private final rY orderFeatureConfig;
    private final rY attributeConfig;
    private final rY gefahrgutConfig;
    private final rY valueAddedServiceConfig;
    private final rY loadingEquipmentConfig;
    private final rY loadingEquipmentStatusConfig;
    private final rY loadingEquipmentStatusDeviationConfig;
    private final rY textMessageConfig;
    private final rY gpsTrackingPositionConfig;
    private final rY gpsExportPositionConfig;
    private final rY sessionInfoConfig;
    private final rY globalProcessingDataConfig;
    private final rY vehicleConfig;
    private final rY swapBodyConfig;
    private final rY swapBodyDamageConfig;
    private final rY swapBodyPhotoConfig;
    private final rY yardInventoryConfig;
    private final rY yardInventoryDamageConfig;
    private final rY yardInventoryPhotoConfig;
    private final rY checklistConfig;
    private final rY checklistTaskConfig;
    private final rY checklistInspectionConfig;

    /**
     * These fields are declared in the same order as the configs above and the DAO classes in
     * SchemaMaster. Field order has no effect on behaviour, but keeping it aligned makes a missed
     * entry easy to spot.
     */
    private final InboundMessageDao inboundMessageDao;
    private final OutboundMessageDao outboundMessageDao;
    private final SequenceDao sequenceDao;
    private final ContainerDao containerDao;
    private final ContainerStatusDao containerStatusDao;
    private final StopDao stopDao;
    private final StopStatusDao stopStatusDao;
    private final StopStatusPhotoDao stopStatusPhotoDao;
    private final UserScheduleDao userScheduleDao;
    private final TimeCriticalStopDao timeCriticalStopDao;
    private final OrderDao orderDao;
    private final OrderAddressDao orderAddressDao;
    private final GeoCoordinateDao geoCoordinateDao;
    private final OrderStatusDao orderStatusDao;
    private final OrderStatusPhotoDao orderStatusPhotoDao;
    private final HintDao hintDao;
    private final SignerDao signerDao;
    private final PackagesDao packagesDao;
    private final PackageStatusDao packageStatusDao;
    private final PackageStatusPhotoDao packageStatusPhotoDao;
    private final PositionDao positionDao;
    private final OrderFeatureDao orderFeatureDao;
    private final AttributeDao attributeDao;
    private final GefahrgutDao gefahrgutDao;
    private final ValueAddedServiceDao valueAddedServiceDao;
    private final LoadingEquipmentDao loadingEquipmentDao;
    private final LoadingEquipmentStatusDao loadingEquipmentStatusDao;
    private final LoadingEquipmentStatusDeviationDao loadingEquipmentStatusDeviationDao;
    private final TextMessageDao textMessageDao;
    private final GpsTrackingPositionDao gpsTrackingPositionDao;
    private final GpsExportPositionDao gpsExportPositionDao;
    private final SessionInfoDao sessionInfoDao;
    private final GlobalProcessingDataDao globalProcessingDataDao;
    private final VehicleDao vehicleDao;
    private final SwapBodyDao swapBodyDao;
    private final SwapBodyDamageDao swapBodyDamageDao;
    private final SwapBodyPhotoDao swapBodyPhotoDao;
    private final YardInventoryDao yardInventoryDao;
    private final YardInventoryDamageDao yardInventoryDamageDao;
    private final YardInventoryPhotoDao yardInventoryPhotoDao;
    private final ChecklistDao checklistDao;
    private final ChecklistTaskDao checklistTaskDao;
    private final ChecklistInspectionDao checklistInspectionDao;

    /**
     * daoConfigMap must hold an entry for every DAO class read below. Map.get returns null for a
     * missing key, and that null goes straight into the rY constructor. Every config receives the
     * same identityScopeType.
     */
    public SchemaSession(SQLiteDatabase db, rZ identityScopeType, Map<Class<? extends AbstractDao<?,
        ?>>, rY> daoConfigMap) {
        super(db);

        // Each session works on its own copy of the registered DAO configurations.
        inboundMessageConfig = new rY(daoConfigMap.get(InboundMessageDao.class));
        inboundMessageConfig.a(identityScopeType);

        outboundMessageConfig = new rY(daoConfigMap.get(OutboundMessageDao.class));
        outboundMessageConfig.a(identityScopeType);

        sequenceConfig = new rY(daoConfigMap.get(SequenceDao.class));
        sequenceConfig.a(identityScopeType);

        containerConfig = new rY(daoConfigMap.get(ContainerDao.class));
        containerConfig.a(identityScopeType);

        containerStatusConfig = new rY(daoConfigMap.get(ContainerStatusDao.class));
        containerStatusConfig.a(identityScopeType);

        stopConfig = new rY(daoConfigMap.get(StopDao.class));
        stopConfig.a(identityScopeType);

        stopStatusConfig = new rY(daoConfigMap.get(StopStatusDao.class));
        stopStatusConfig.a(identityScopeType);

        stopStatusPhotoConfig = new rY(daoConfigMap.get(StopStatusPhotoDao.class));
        stopStatusPhotoConfig.a(identityScopeType);

        userScheduleConfig = new rY(daoConfigMap.get(UserScheduleDao.class));
        userScheduleConfig.a(identityScopeType);

        timeCriticalStopConfig = new rY(daoConfigMap.get(TimeCriticalStopDao.class));
        timeCriticalStopConfig.a(identityScopeType);

        orderConfig = new rY(daoConfigMap.get(OrderDao.class));
        orderConfig.a(identityScopeType);

        orderAddressConfig = new rY(daoConfigMap.get(OrderAddressDao.class));
        orderAddressConfig.a(identityScopeType);

        geoCoordinateConfig = new rY(daoConfigMap.get(GeoCoordinateDao.class));
        geoCoordinateConfig.a(identityScopeType);

        orderStatusConfig = new rY(daoConfigMap.get(OrderStatusDao.class));
        orderStatusConfig.a(identityScopeType);

        orderStatusPhotoConfig = new rY(daoConfigMap.get(OrderStatusPhotoDao.class));
        orderStatusPhotoConfig.a(identityScopeType);

        hintConfig = new rY(daoConfigMap.get(HintDao.class));
        hintConfig.a(identityScopeType);

        signerConfig = new rY(daoConfigMap.get(SignerDao.class));
        signerConfig.a(identityScopeType);

        packagesConfig = new rY(daoConfigMap.get(PackagesDao.class));
        packagesConfig.a(identityScopeType);

        packageStatusConfig = new rY(daoConfigMap.get(PackageStatusDao.class));
        packageStatusConfig.a(identityScopeType);

        packageStatusPhotoConfig = new rY(daoConfigMap.get(PackageStatusPhotoDao.class));
        packageStatusPhotoConfig.a(identityScopeType);

        positionConfig = new rY(daoConfigMap.get(PositionDao.class));
        positionConfig.a(identityScopeType);

        orderFeatureConfig = new rY(daoConfigMap.get(OrderFeatureDao.class));
        orderFeatureConfig.a(identityScopeType);

        attributeConfig = new rY(daoConfigMap.get(AttributeDao.class));
        attributeConfig.a(identityScopeType);

        gefahrgutConfig = new rY(daoConfigMap.get(GefahrgutDao.class));
        gefahrgutConfig.a(identityScopeType);

        valueAddedServiceConfig = new rY(daoConfigMap.get(ValueAddedServiceDao.class));
        valueAddedServiceConfig.a(identityScopeType);

        loadingEquipmentConfig = new rY(daoConfigMap.get(LoadingEquipmentDao.class));
        loadingEquipmentConfig.a(identityScopeType);

        loadingEquipmentStatusConfig = new rY(daoConfigMap.get(LoadingEquipmentStatusDao.class));
        loadingEquipmentStatusConfig.a(identityScopeType);

        loadingEquipmentStatusDeviationConfig = new rY(daoConfigMap.get(LoadingEquipmentStatusDeviationDao.class));
        loadingEquipmentStatusDeviationConfig.a(identityScopeType);

        textMessageConfig = new rY(daoConfigMap.get(TextMessageDao.class));
        textMessageConfig.a(identityScopeType);

        gpsTrackingPositionConfig = new rY(daoConfigMap.get(GpsTrackingPositionDao.class));
        gpsTrackingPositionConfig.a(identityScopeType);

        gpsExportPositionConfig = new rY(daoConfigMap.get(GpsExportPositionDao.class));
        gpsExportPositionConfig.a(identityScopeType);

        sessionInfoConfig = new rY(daoConfigMap.get(SessionInfoDao.class));
        sessionInfoConfig.a(identityScopeType);

        globalProcessingDataConfig = new rY(daoConfigMap.get(GlobalProcessingDataDao.class));
        globalProcessingDataConfig.a(identityScopeType);

        vehicleConfig = new rY(daoConfigMap.get(VehicleDao.class));
        vehicleConfig.a(identityScopeType);

        swapBodyConfig = new rY(daoConfigMap.get(SwapBodyDao.class));
        swapBodyConfig.a(identityScopeType);

        swapBodyDamageConfig = new rY(daoConfigMap.get(SwapBodyDamageDao.class));
        swapBodyDamageConfig.a(identityScopeType);

        swapBodyPhotoConfig = new rY(daoConfigMap.get(SwapBodyPhotoDao.class));
        swapBodyPhotoConfig.a(identityScopeType);

        yardInventoryConfig = new rY(daoConfigMap.get(YardInventoryDao.class));
        yardInventoryConfig.a(identityScopeType);

        yardInventoryDamageConfig = new rY(daoConfigMap.get(YardInventoryDamageDao.class));
        yardInventoryDamageConfig.a(identityScopeType);

        yardInventoryPhotoConfig = new rY(daoConfigMap.get(YardInventoryPhotoDao.class));
        yardInventoryPhotoConfig.a(identityScopeType);

        checklistConfig = new rY(daoConfigMap.get(ChecklistDao.class));
        checklistConfig.a(identityScopeType);

        checklistTaskConfig = new rY(daoConfigMap.get(ChecklistTaskDao.class));
        checklistTaskConfig.a(identityScopeType);

        checklistInspectionConfig = new rY(daoConfigMap.get(ChecklistInspectionDao.class));
        checklistInspectionConfig.a(identityScopeType);

        // DAOs are built only after every config exists, because each DAO constructor takes its
        // config. Each DAO also receives this while the constructor is still running. At that
        // point the DAO fields assigned after it are still null, so a DAO constructor must not
        // reach other DAOs through the session getters.
        inboundMessageDao = new InboundMessageDao(inboundMessageConfig, this);
        outboundMessageDao = new OutboundMessageDao(outboundMessageConfig, this);
        sequenceDao = new SequenceDao(sequenceConfig, this);
        containerDao = new ContainerDao(containerConfig, this);
        containerStatusDao = new ContainerStatusDao(containerStatusConfig, this);
        stopDao = new StopDao(stopConfig, this);
        stopStatusDao = new StopStatusDao(stopStatusConfig, this);
        stopStatusPhotoDao = new StopStatusPhotoDao(stopStatusPhotoConfig, this);
        userScheduleDao = new UserScheduleDao(userScheduleConfig, this);
        timeCriticalStopDao = new TimeCriticalStopDao(timeCriticalStopConfig, this);
        orderDao = new OrderDao(orderConfig, this);
        orderAddressDao = new OrderAddressDao(orderAddressConfig, this);
        geoCoordinateDao = new GeoCoordinateDao(geoCoordinateConfig, this);
        orderStatusDao = new OrderStatusDao(orderStatusConfig, this);
        orderStatusPhotoDao = new OrderStatusPhotoDao(orderStatusPhotoConfig, this);
        hintDao = new HintDao(hintConfig, this);
        signerDao = new SignerDao(signerConfig, this);
        packagesDao = new PackagesDao(packagesConfig, this);
        packageStatusDao = new PackageStatusDao(packageStatusConfig, this);
        packageStatusPhotoDao = new PackageStatusPhotoDao(packageStatusPhotoConfig, this);
        positionDao = new PositionDao(positionConfig, this);
        orderFeatureDao = new OrderFeatureDao(orderFeatureConfig, this);
        attributeDao = new AttributeDao(attributeConfig, this);
        gefahrgutDao = new GefahrgutDao(gefahrgutConfig, this);
        valueAddedServiceDao = new ValueAddedServiceDao(valueAddedServiceConfig, this);
        loadingEquipmentDao = new LoadingEquipmentDao(loadingEquipmentConfig, this);
        loadingEquipmentStatusDao = new LoadingEquipmentStatusDao(loadingEquipmentStatusConfig, this);
        loadingEquipmentStatusDeviationDao = new LoadingEquipmentStatusDeviationDao(loadingEquipmentStatusDeviationConfig, this);
        textMessageDao = new TextMessageDao(textMessageConfig, this);
        gpsTrackingPositionDao = new GpsTrackingPositionDao(gpsTrackingPositionConfig, this);
        gpsExportPositionDao = new GpsExportPositionDao(gpsExportPositionConfig, this);
        sessionInfoDao = new SessionInfoDao(sessionInfoConfig, this);
        globalProcessingDataDao = new GlobalProcessingDataDao(globalProcessingDataConfig, this);
        vehicleDao = new VehicleDao(vehicleConfig, this);
        swapBodyDao = new SwapBodyDao(swapBodyConfig, this);
        swapBodyDamageDao = new SwapBodyDamageDao(swapBodyDamageConfig, this);
        swapBodyPhotoDao = new SwapBodyPhotoDao(swapBodyPhotoConfig, this);
        yardInventoryDao = new YardInventoryDao(yardInventoryConfig, this);
        yardInventoryDamageDao = new YardInventoryDamageDao(yardInventoryDamageConfig, this);
        yardInventoryPhotoDao = new YardInventoryPhotoDao(yardInventoryPhotoConfig, this);
        checklistDao = new ChecklistDao(checklistConfig, this);
        checklistTaskDao = new ChecklistTaskDao(checklistTaskConfig, this);
        checklistInspectionDao = new ChecklistInspectionDao(checklistInspectionConfig, this);

        // The pairing calls come last because they pass the DAO fields, which are null until the
        // lines above have run. Each entity class here is paired with exactly one DAO, and each
        // DAO appears in exactly one pairing.
        b(Link.class, inboundMessageDao);
        b(Subscription.class, outboundMessageDao);
        b(LevelEntry.class, sequenceDao);
        b(ReportFile.class, containerDao);
        b(Record.class, containerStatusDao);
        b(ScheduledTask.class, stopDao);
        b(TimedEntry.class, stopStatusDao);
        b(DeviceToken.class, stopStatusPhotoDao);
        b(StockEntry.class, userScheduleDao);
        b(Counter.class, timeCriticalStopDao);
        b(Ticket.class, orderDao);
        b(ReportRow.class, orderAddressDao);
        b(Event.class, geoCoordinateDao);
        b(Profile.class, orderStatusDao);
        b(RecordEntity.class, orderStatusPhotoDao);
        b(Token.class, hintDao);
        b(SortedItem.class, signerDao);
        b(Account.class, packagesDao);
        b(ScheduledJob.class, packageStatusDao);
        b(Session2.class, packageStatusPhotoDao);
        b(MailBatch.class, positionDao);
        b(TrackedItem.class, orderFeatureDao);
        b(ReportEntry.class, attributeDao);
        b(Gefahrgut.class, gefahrgutDao);
        b(Token2.class, valueAddedServiceDao);
        b(Session.class, loadingEquipmentDao);
        b(Settings2.class, loadingEquipmentStatusDao);
        b(Task.class, loadingEquipmentStatusDeviationDao);
        b(AccessWindow.class, textMessageDao);
        b(Sample.class, gpsTrackingPositionDao);
        b(Reading.class, gpsExportPositionDao);
        b(SessionInfo.class, sessionInfoDao);
        b(Metrics.class, globalProcessingDataDao);
        b(NamedRef.class, vehicleDao);
        b(Site.class, swapBodyDao);
        b(Range.class, swapBodyDamageDao);
        b(Preference2.class, swapBodyPhotoDao);
        b(Article.class, yardInventoryDao);
        b(EntityRecord.class, yardInventoryDamageDao);
        b(SettingRecord.class, yardInventoryPhotoDao);
        b(Attachment.class, checklistDao);
        b(ReportSummary.class, checklistTaskDao);
        b(ReportRecord.class, checklistInspectionDao);
    }

    /**
     * The getters hand out this session's own instances. Two sessions from SchemaMaster.newSession
     * return different DAO objects for the same getter.
     */
    public InboundMessageDao getInboundMessageDao() {
        return inboundMessageDao;
    }

    public OutboundMessageDao getOutboundMessageDao() {
        return outboundMessageDao;
    }

    public SequenceDao getSequenceDao() {
        return sequenceDao;
    }

    public ContainerDao getContainerDao() {
        return containerDao;
    }

    public ContainerStatusDao getContainerStatusDao() {
        return containerStatusDao;
    }

    public StopDao getStopDao() {
        return stopDao;
    }

    public StopStatusDao getStopStatusDao() {
        return stopStatusDao;
    }

    public StopStatusPhotoDao getStopStatusPhotoDao() {
        return stopStatusPhotoDao;
    }

    public UserScheduleDao getUserScheduleDao() {
        return userScheduleDao;
    }

    public TimeCriticalStopDao getTimeCriticalStopDao() {
        return timeCriticalStopDao;
    }

    public OrderDao getOrderDao() {
        return orderDao;
    }

    public OrderAddressDao getOrderAddressDao() {
        return orderAddressDao;
    }

    public GeoCoordinateDao getGeoCoordinateDao() {
        return geoCoordinateDao;
    }

    public OrderStatusDao getOrderStatusDao() {
        return orderStatusDao;
    }

    public OrderStatusPhotoDao getOrderStatusPhotoDao() {
        return orderStatusPhotoDao;
    }

    public HintDao getHintDao() {
        return hintDao;
    }

    public SignerDao getSignerDao() {
        return signerDao;
    }

    public PackagesDao getPackagesDao() {
        return packagesDao;
    }

    public PackageStatusDao getPackageStatusDao() {
        return packageStatusDao;
    }

    public PackageStatusPhotoDao getPackageStatusPhotoDao() {
        return packageStatusPhotoDao;
    }

    public PositionDao getPositionDao() {
        return positionDao;
    }

    public OrderFeatureDao getOrderFeatureDao() {
        return orderFeatureDao;
    }

    public AttributeDao getAttributeDao() {
        return attributeDao;
    }

    public GefahrgutDao getGefahrgutDao() {
        return gefahrgutDao;
    }

    public ValueAddedServiceDao getValueAddedServiceDao() {
        return valueAddedServiceDao;
    }

    public LoadingEquipmentDao getLoadingEquipmentDao() {
        return loadingEquipmentDao;
    }

    public LoadingEquipmentStatusDao getLoadingEquipmentStatusDao() {
        return loadingEquipmentStatusDao;
    }

    public LoadingEquipmentStatusDeviationDao getLoadingEquipmentStatusDeviationDao() {
        return loadingEquipmentStatusDeviationDao;
    }

    public TextMessageDao getTextMessageDao() {
        return textMessageDao;
    }

    public GpsTrackingPositionDao getGpsTrackingPositionDao() {
        return gpsTrackingPositionDao;
    }

    public GpsExportPositionDao getGpsExportPositionDao() {
        return gpsExportPositionDao;
    }

    public SessionInfoDao getSessionInfoDao() {
        return sessionInfoDao;
    }

    public GlobalProcessingDataDao getGlobalProcessingDataDao() {
        return globalProcessingDataDao;
    }

    public VehicleDao getVehicleDao() {
        return vehicleDao;
    }

    public SwapBodyDao getSwapBodyDao() {
        return swapBodyDao;
    }

    public SwapBodyDamageDao getSwapBodyDamageDao() {
        return swapBodyDamageDao;
    }

    public SwapBodyPhotoDao getSwapBodyPhotoDao() {
        return swapBodyPhotoDao;
    }

    public YardInventoryDao getYardInventoryDao() {
        return yardInventoryDao;
    }

    public YardInventoryDamageDao getYardInventoryDamageDao() {
        return yardInventoryDamageDao;
    }

    public YardInventoryPhotoDao getYardInventoryPhotoDao() {
        return yardInventoryPhotoDao;
    }

    public ChecklistDao getChecklistDao() {
        return checklistDao;
    }

    public ChecklistTaskDao getChecklistTaskDao() {
        return checklistTaskDao;
    }

    public ChecklistInspectionDao getChecklistInspectionDao() {
        return checklistInspectionDao;
    }
}
