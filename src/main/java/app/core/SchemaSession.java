/*
 * Gives one unit of work its own set of greenDAO DAOs over the database registered in
 * SchemaMaster. The constructor works in three passes. First it copies each DaoConfig from the
 * master's map and gives the copy an identity scope of the requested type. Then it builds each DAO
 * from its copy and this session. Last, it registers every DAO under an entity class, so the
 * inherited generic methods can route an entity to its DAO. Because each cache lives in a
 * session-owned config, cached entities stay within one session. The getters only return the
 * fields fixed in the constructor.
 */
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

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.AbstractDaoSession;

/**
 * Extends greenDAO's AbstractDaoSession, whose generic entity methods such as insert, update,
 * delete and load choose a DAO through the entity-class map filled at the end of the constructor.
 */
public class SchemaSession extends AbstractDaoSession {

    /**
     * One config per registered DAO class, each owned by this session. The identity scope set on
     * it is the cache its DAO uses, so the cache belongs to the session and not to the master.
     */
    private final DaoConfig inboundMessageConfig;
    private final DaoConfig outboundMessageConfig;
    private final DaoConfig sequenceConfig;
    private final DaoConfig containerConfig;
    private final DaoConfig containerStatusConfig;
    private final DaoConfig stopConfig;
    private final DaoConfig stopStatusConfig;
    private final DaoConfig stopStatusPhotoConfig;
    private final DaoConfig userScheduleConfig;
    private final DaoConfig timeCriticalStopConfig;
    private final DaoConfig orderConfig;
    private final DaoConfig orderAddressConfig;
    private final DaoConfig geoCoordinateConfig;
    private final DaoConfig orderStatusConfig;
    private final DaoConfig orderStatusPhotoConfig;
    private final DaoConfig hintConfig;
    private final DaoConfig signerConfig;
    private final DaoConfig packagesConfig;
    private final DaoConfig packageStatusConfig;
    private final DaoConfig packageStatusPhotoConfig;
    private final DaoConfig positionConfig;
    private final DaoConfig orderFeatureConfig;
    private final DaoConfig attributeConfig;
    private final DaoConfig gefahrgutConfig;
    private final DaoConfig valueAddedServiceConfig;
    private final DaoConfig loadingEquipmentConfig;
    private final DaoConfig loadingEquipmentStatusConfig;
    private final DaoConfig loadingEquipmentStatusDeviationConfig;
    private final DaoConfig textMessageConfig;
    private final DaoConfig gpsTrackingPositionConfig;
    private final DaoConfig gpsExportPositionConfig;
    private final DaoConfig sessionInfoConfig;
    private final DaoConfig globalProcessingDataConfig;
    private final DaoConfig vehicleConfig;
    private final DaoConfig swapBodyConfig;
    private final DaoConfig swapBodyDamageConfig;
    private final DaoConfig swapBodyPhotoConfig;
    private final DaoConfig yardInventoryConfig;
    private final DaoConfig yardInventoryDamageConfig;
    private final DaoConfig yardInventoryPhotoConfig;
    private final DaoConfig checklistConfig;
    private final DaoConfig checklistTaskConfig;
    private final DaoConfig checklistInspectionConfig;

    /**
     * One DAO per config above. Each is created once in the constructor, holds a reference to this
     * session and is returned by its getter for the session's whole life.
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
     * missing key, and that null goes straight into the DaoConfig constructor. Every config receives the
     * same identityScopeType.
     */
    public SchemaSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?,
        ?>>, DaoConfig> daoConfigMap) {
        // AbstractDaoSession keeps this handle. The DAOs take their database from their configs,
        // which for sessions made by SchemaMaster.newSession is this same handle, so a transaction
        // on it covers work done through any of the DAOs.
        super(db);

        // Each session works on its own copy of the registered DAO configurations.
        inboundMessageConfig = new DaoConfig(daoConfigMap.get(InboundMessageDao.class));
        // This call has to come before the matching DAO is constructed, because the AbstractDao
        // constructor reads the scope from the config once. Session gives each config a fresh
        // cache, while None leaves the config without one.
        inboundMessageConfig.initIdentityScope(identityScopeType);

        outboundMessageConfig = new DaoConfig(daoConfigMap.get(OutboundMessageDao.class));
        outboundMessageConfig.initIdentityScope(identityScopeType);

        sequenceConfig = new DaoConfig(daoConfigMap.get(SequenceDao.class));
        sequenceConfig.initIdentityScope(identityScopeType);

        containerConfig = new DaoConfig(daoConfigMap.get(ContainerDao.class));
        containerConfig.initIdentityScope(identityScopeType);

        containerStatusConfig = new DaoConfig(daoConfigMap.get(ContainerStatusDao.class));
        containerStatusConfig.initIdentityScope(identityScopeType);

        stopConfig = new DaoConfig(daoConfigMap.get(StopDao.class));
        stopConfig.initIdentityScope(identityScopeType);

        stopStatusConfig = new DaoConfig(daoConfigMap.get(StopStatusDao.class));
        stopStatusConfig.initIdentityScope(identityScopeType);

        stopStatusPhotoConfig = new DaoConfig(daoConfigMap.get(StopStatusPhotoDao.class));
        stopStatusPhotoConfig.initIdentityScope(identityScopeType);

        userScheduleConfig = new DaoConfig(daoConfigMap.get(UserScheduleDao.class));
        userScheduleConfig.initIdentityScope(identityScopeType);

        timeCriticalStopConfig = new DaoConfig(daoConfigMap.get(TimeCriticalStopDao.class));
        timeCriticalStopConfig.initIdentityScope(identityScopeType);

        orderConfig = new DaoConfig(daoConfigMap.get(OrderDao.class));
        orderConfig.initIdentityScope(identityScopeType);

        orderAddressConfig = new DaoConfig(daoConfigMap.get(OrderAddressDao.class));
        orderAddressConfig.initIdentityScope(identityScopeType);

        geoCoordinateConfig = new DaoConfig(daoConfigMap.get(GeoCoordinateDao.class));
        geoCoordinateConfig.initIdentityScope(identityScopeType);

        orderStatusConfig = new DaoConfig(daoConfigMap.get(OrderStatusDao.class));
        orderStatusConfig.initIdentityScope(identityScopeType);

        orderStatusPhotoConfig = new DaoConfig(daoConfigMap.get(OrderStatusPhotoDao.class));
        orderStatusPhotoConfig.initIdentityScope(identityScopeType);

        hintConfig = new DaoConfig(daoConfigMap.get(HintDao.class));
        hintConfig.initIdentityScope(identityScopeType);

        signerConfig = new DaoConfig(daoConfigMap.get(SignerDao.class));
        signerConfig.initIdentityScope(identityScopeType);

        packagesConfig = new DaoConfig(daoConfigMap.get(PackagesDao.class));
        packagesConfig.initIdentityScope(identityScopeType);

        packageStatusConfig = new DaoConfig(daoConfigMap.get(PackageStatusDao.class));
        packageStatusConfig.initIdentityScope(identityScopeType);

        packageStatusPhotoConfig = new DaoConfig(daoConfigMap.get(PackageStatusPhotoDao.class));
        packageStatusPhotoConfig.initIdentityScope(identityScopeType);

        positionConfig = new DaoConfig(daoConfigMap.get(PositionDao.class));
        positionConfig.initIdentityScope(identityScopeType);

        orderFeatureConfig = new DaoConfig(daoConfigMap.get(OrderFeatureDao.class));
        orderFeatureConfig.initIdentityScope(identityScopeType);

        attributeConfig = new DaoConfig(daoConfigMap.get(AttributeDao.class));
        attributeConfig.initIdentityScope(identityScopeType);

        gefahrgutConfig = new DaoConfig(daoConfigMap.get(GefahrgutDao.class));
        gefahrgutConfig.initIdentityScope(identityScopeType);

        valueAddedServiceConfig = new DaoConfig(daoConfigMap.get(ValueAddedServiceDao.class));
        valueAddedServiceConfig.initIdentityScope(identityScopeType);

        loadingEquipmentConfig = new DaoConfig(daoConfigMap.get(LoadingEquipmentDao.class));
        loadingEquipmentConfig.initIdentityScope(identityScopeType);

        loadingEquipmentStatusConfig = new DaoConfig(daoConfigMap.get(LoadingEquipmentStatusDao.class));
        loadingEquipmentStatusConfig.initIdentityScope(identityScopeType);

        loadingEquipmentStatusDeviationConfig = new DaoConfig(daoConfigMap.get(LoadingEquipmentStatusDeviationDao.class));
        loadingEquipmentStatusDeviationConfig.initIdentityScope(identityScopeType);

        textMessageConfig = new DaoConfig(daoConfigMap.get(TextMessageDao.class));
        textMessageConfig.initIdentityScope(identityScopeType);

        gpsTrackingPositionConfig = new DaoConfig(daoConfigMap.get(GpsTrackingPositionDao.class));
        gpsTrackingPositionConfig.initIdentityScope(identityScopeType);

        gpsExportPositionConfig = new DaoConfig(daoConfigMap.get(GpsExportPositionDao.class));
        gpsExportPositionConfig.initIdentityScope(identityScopeType);

        // Looked up under SessionInfoDao.class like every other config, and SchemaMaster's
        // constructor registers that class, so the lookup has an entry to copy.
        sessionInfoConfig = new DaoConfig(daoConfigMap.get(SessionInfoDao.class));
        sessionInfoConfig.initIdentityScope(identityScopeType);

        globalProcessingDataConfig = new DaoConfig(daoConfigMap.get(GlobalProcessingDataDao.class));
        globalProcessingDataConfig.initIdentityScope(identityScopeType);

        vehicleConfig = new DaoConfig(daoConfigMap.get(VehicleDao.class));
        vehicleConfig.initIdentityScope(identityScopeType);

        swapBodyConfig = new DaoConfig(daoConfigMap.get(SwapBodyDao.class));
        swapBodyConfig.initIdentityScope(identityScopeType);

        swapBodyDamageConfig = new DaoConfig(daoConfigMap.get(SwapBodyDamageDao.class));
        swapBodyDamageConfig.initIdentityScope(identityScopeType);

        swapBodyPhotoConfig = new DaoConfig(daoConfigMap.get(SwapBodyPhotoDao.class));
        swapBodyPhotoConfig.initIdentityScope(identityScopeType);

        yardInventoryConfig = new DaoConfig(daoConfigMap.get(YardInventoryDao.class));
        yardInventoryConfig.initIdentityScope(identityScopeType);

        yardInventoryDamageConfig = new DaoConfig(daoConfigMap.get(YardInventoryDamageDao.class));
        yardInventoryDamageConfig.initIdentityScope(identityScopeType);

        yardInventoryPhotoConfig = new DaoConfig(daoConfigMap.get(YardInventoryPhotoDao.class));
        yardInventoryPhotoConfig.initIdentityScope(identityScopeType);

        checklistConfig = new DaoConfig(daoConfigMap.get(ChecklistDao.class));
        checklistConfig.initIdentityScope(identityScopeType);

        checklistTaskConfig = new DaoConfig(daoConfigMap.get(ChecklistTaskDao.class));
        checklistTaskConfig.initIdentityScope(identityScopeType);

        // This is the last config. Every copy above received the same identityScopeType, so one
        // session never mixes cached and uncached DAOs.
        checklistInspectionConfig = new DaoConfig(daoConfigMap.get(ChecklistInspectionDao.class));
        checklistInspectionConfig.initIdentityScope(identityScopeType);

        // DAOs are built only after every config has its scope. Passing this gives each DAO the
        // session while the constructor is still running. So a DAO constructor must not call back
        // into the session's getters: inboundMessageDao is built first, and a getChecklistDao call
        // from inside it would still return null.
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
        // After this line every DAO field is set, since each new expression either yields an
        // object or throws out of the constructor, so no getter can return null on a constructed
        // session.
        checklistInspectionDao = new ChecklistInspectionDao(checklistInspectionConfig, this);

        // Keys the map by entity class, so a generic session call picks its DAO from the class of
        // the object it is given. The key need not resemble the DAO's name: a ReportFile passed to
        // insert goes to containerDao, and a Counter goes to timeCriticalStopDao. Each entity
        // class appears only once in this list, so no registration replaces another.
        registerDao(InboundMessage.class, inboundMessageDao);
        registerDao(OutboundMessage.class, outboundMessageDao);
        registerDao(Sequence.class, sequenceDao);
        registerDao(ReportFile.class, containerDao);
        registerDao(ContainerStatus.class, containerStatusDao);
        registerDao(StopEntity.class, stopDao);
        registerDao(StopStatus.class, stopStatusDao);
        registerDao(StopStatusPhoto.class, stopStatusPhotoDao);
        registerDao(UserSchedule.class, userScheduleDao);
        registerDao(Counter.class, timeCriticalStopDao);
        registerDao(Order.class, orderDao);
        registerDao(ReportRow.class, orderAddressDao);
        registerDao(GeoCoordinate.class, geoCoordinateDao);
        registerDao(OrderStatus.class, orderStatusDao);
        registerDao(RecordEntity.class, orderStatusPhotoDao);
        registerDao(Hint.class, hintDao);
        registerDao(SortedItem.class, signerDao);
        registerDao(Account.class, packagesDao);
        registerDao(PackageStatus.class, packageStatusDao);
        registerDao(Session2.class, packageStatusPhotoDao);
        registerDao(MailBatch.class, positionDao);
        registerDao(TrackedItem.class, orderFeatureDao);
        registerDao(ReportEntry.class, attributeDao);
        registerDao(Gefahrgut.class, gefahrgutDao);
        registerDao(ValueAddedService.class, valueAddedServiceDao);
        registerDao(LoadingEquipment.class, loadingEquipmentDao);
        registerDao(Settings2.class, loadingEquipmentStatusDao);
        registerDao(LoadingEquipmentStatusDeviation.class, loadingEquipmentStatusDeviationDao);
        registerDao(AccessWindow.class, textMessageDao);
        registerDao(GpsTrackingPosition.class, gpsTrackingPositionDao);
        registerDao(Reading.class, gpsExportPositionDao);
        registerDao(SessionInfo.class, sessionInfoDao);
        registerDao(Metrics.class, globalProcessingDataDao);
        registerDao(Vehicle.class, vehicleDao);
        registerDao(SwapBodyEntity.class, swapBodyDao);
        registerDao(Range.class, swapBodyDamageDao);
        registerDao(SwapBodyPhotoEntity.class, swapBodyPhotoDao);
        registerDao(YardInventory.class, yardInventoryDao);
        registerDao(YardInventoryDamage.class, yardInventoryDamageDao);
        registerDao(YardInventoryPhoto.class, yardInventoryPhotoDao);
        registerDao(Checklist.class, checklistDao);
        registerDao(ChecklistTaskEntity.class, checklistTaskDao);
        // Registration runs last, after every DAO field has been assigned, so the entity-class map
        // never holds a null DAO.
        registerDao(ChecklistInspection.class, checklistInspectionDao);
    }

    /**
     * Returns the field set in the constructor, so repeated calls on one session give the same
     * instance with the same cache.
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

    /**
     * This is also the DAO that generic session calls use for ReportFile objects, as registered in
     * the constructor.
     */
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

    /**
     * Entities read through this DAO and those read through the session's generic load with
     * Order.class share one identity scope, because registerDao maps that class to this same
     * instance.
     */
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

    /**
     * No getter builds a DAO lazily. Each one reads a final field fixed in the constructor and
     * does no lookup in the entity-class map.
     */
    public ChecklistInspectionDao getChecklistInspectionDao() {
        return checklistInspectionDao;
    }
}
