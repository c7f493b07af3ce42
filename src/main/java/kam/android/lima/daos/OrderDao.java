/*
 * Maps Order objects to and from rows of the SQLite table ORDERS through greenDAO's AbstractDao,
 * using a Long _id key. Properties describes each of the 85 columns, createTable and dropTable
 * manage the table and its STOP_ID index, bindValues copies an entity into a prepared statement,
 * and the two readEntity methods build or refill an entity from a cursor row. All of them share
 * one ordering: column position k is the Properties ordinal, the k-th column in CREATE TABLE, bind
 * parameter k + 1 and cursor index offset + k. Adding, removing or reordering a column means
 * changing every one of these places together.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.Order;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ORDERS".
 */
public class OrderDao extends AbstractDao<Order, Long> {

    /**
     * Table name for this DAO. The SQL in createTable, in the index statement and in dropTable
     * writes ORDERS as a literal rather than reading this constant, so renaming the table means
     * editing those strings as well as this one.
     */
    public static final String TABLENAME = "ORDERS";

    /**
     * Column properties of the ORDERS table.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose fourth argument, the primary-key flag, is true.
         * Its Java name is id but its column is _id, the value readKey returns. The boxed Long
         * type lets an unsaved entity have no key. bindValues then leaves parameter 1 unbound, and
         * SQLite assigns the key on insert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The ordinal must equal the column's position in CREATE TABLE. That position is also the
         * cursor offset used by both readEntity methods and one less than the bind parameter. For
         * CADIS_ID this gives ordinal 1, cursor index offset + 1 and bind parameter 2.
         */
        public final static Property cadisId = new Property(1, String.class, "cadisId", false, "CADIS_ID");
        /**
         * Primitive types mark exactly the four columns that createTable declares NOT NULL:
         * STOP_ID, CHANGE_INDICATOR, PARKED and TOUROPTIMIERT. bindValues binds these four without
         * a null check, and both readers fetch them without calling isNull first.
         */
        public final static Property stopId = new Property(2, long.class, "stopId", false, "STOP_ID");
        public final static Property changeIndicator = new Property(3, int.class, "changeIndicator", false, "CHANGE_INDICATOR");
        /**
         * A boolean property stored in an INTEGER column. bindValues writes true as 1 and false as
         * 0, and both readers treat any non-zero stored number as true.
         */
        public final static Property parked = new Property(4, boolean.class, "parked", false, "PARKED");
        /**
         * A boxed Integer over a nullable INTEGER column, as with every Integer property in this
         * class. A null value is stored as SQL NULL and read back as null, not as 0.
         */
        public final static Property type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property subType = new Property(6, String.class, "subType", false, "SUB_TYPE");
        /**
         * Stored as TEXT. Although the name ends in String, this class does no parsing or
         * formatting of the value: it binds and reads the text unchanged.
         */
        public final static Property dayOfExecutionString = new Property(7, String.class, "dayOfExecutionString", false, "DAY_OF_EXECUTION_STRING");
        public final static Property startFirstTimeIntervalString = new Property(8, String.class, "startFirstTimeIntervalString", false, "START_FIRST_TIME_INTERVAL_STRING");
        public final static Property endFirstTimeIntervalString = new Property(9, String.class, "endFirstTimeIntervalString", false, "END_FIRST_TIME_INTERVAL_STRING");
        public final static Property startSecondTimeIntervalString = new Property(10, String.class, "startSecondTimeIntervalString", false, "START_SECOND_TIME_INTERVAL_STRING");
        public final static Property endSecondTimeIntervalString = new Property(11, String.class, "endSecondTimeIntervalString", false, "END_SECOND_TIME_INTERVAL_STRING");
        public final static Property numberOfPackages = new Property(12, Integer.class, "numberOfPackages", false, "NUMBER_OF_PACKAGES");
        public final static Property name = new Property(13, String.class, "name", false, "NAME");
        public final static Property street = new Property(14, String.class, "street", false, "STREET");
        public final static Property street2 = new Property(15, String.class, "street2", false, "STREET2");
        public final static Property zip = new Property(16, String.class, "zip", false, "ZIP");
        public final static Property city = new Property(17, String.class, "city", false, "CITY");
        /**
         * COUNTRY_CODE at position 18 is filled from the entity's getSource in bindValues and read
         * back through setSource. The entity's getCountryCode and setCountryCode belong to
         * position 66 instead.
         */
        public final static Property countryCode = new Property(18, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property phone = new Property(19, String.class, "phone", false, "PHONE");
        public final static Property contactPerson = new Property(20, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property sendungsNrVSped = new Property(21, String.class, "sendungsNrVSped", false, "SENDUNGS_NR_VSPED");
        public final static Property sendungsNrESped = new Property(22, String.class, "sendungsNrESped", false, "SENDUNGS_NR_ESPED");
        public final static Property rollkartenNrFolgenummer = new Property(23, String.class, "rollkartenNrFolgenummer", false, "ROLLKARTEN_NR_FOLGENUMMER");
        public final static Property rollkartenNr = new Property(24, String.class, "rollkartenNr", false, "ROLLKARTEN_NR");
        public final static Property rollkartenPosition = new Property(25, Integer.class, "rollkartenPosition", false, "ROLLKARTEN_POSITION");
        public final static Property ladelistenNrFolgenummer = new Property(26, String.class, "ladelistenNrFolgenummer", false, "LADELISTEN_NR_FOLGENUMMER");
        public final static Property ladelistenNr = new Property(27, String.class, "ladelistenNr", false, "LADELISTEN_NR");
        public final static Property ladelistenPosition = new Property(28, Integer.class, "ladelistenPosition", false, "LADELISTEN_POSITION");
        public final static Property produktCode = new Property(29, String.class, "produktCode", false, "PRODUKT_CODE");
        public final static Property produkt = new Property(30, String.class, "produkt", false, "PRODUKT");
        public final static Property priotext = new Property(31, String.class, "priotext", false, "PRIOTEXT");
        public final static Property hinweiskuerzel = new Property(32, String.class, "hinweiskuerzel", false, "HINWEISKUERZEL");
        public final static Property frankatur = new Property(33, String.class, "frankatur", false, "FRANKATUR");
        public final static Property nachnahmeart = new Property(34, String.class, "nachnahmeart", false, "NACHNAHMEART");
        public final static Property nachnahmebetrag = new Property(35, Integer.class, "nachnahmebetrag", false, "NACHNAHMEBETRAG");
        public final static Property nachnahmewaehrung = new Property(36, String.class, "nachnahmewaehrung", false, "NACHNAHMEWAEHRUNG");
        /**
         * First of the three Double properties, at positions 37 to 39, each over a REAL column.
         * bindValues stores them with bindDouble, and both readers use getDouble after an isNull
         * check.
         */
        public final static Property gewicht = new Property(37, Double.class, "gewicht", false, "GEWICHT");
        public final static Property frachtgewicht = new Property(38, Double.class, "frachtgewicht", false, "FRACHTGEWICHT");
        public final static Property volumen = new Property(39, Double.class, "volumen", false, "VOLUMEN");
        public final static Property gefahrguthinweis = new Property(40, String.class, "gefahrguthinweis", false, "GEFAHRGUTHINWEIS");
        public final static Property quittungAufOriginalbeleg = new Property(41, String.class, "quittungAufOriginalbeleg", false, "QUITTUNG_AUF_ORIGINALBELEG");
        public final static Property versandSpedId = new Property(42, String.class, "versandSpedId", false, "VERSAND_SPED_ID");
        public final static Property versandSpedName = new Property(43, String.class, "versandSpedName", false, "VERSAND_SPED_NAME");
        public final static Property empfangsSpedId = new Property(44, String.class, "empfangsSpedId", false, "EMPFANGS_SPED_ID");
        public final static Property empfangsSpedName = new Property(45, String.class, "empfangsSpedName", false, "EMPFANGS_SPED_NAME");
        public final static Property empfaengerId = new Property(46, String.class, "empfaengerId", false, "EMPFAENGER_ID");
        public final static Property entladestelle = new Property(47, String.class, "entladestelle", false, "ENTLADESTELLE");
        public final static Property empfaengerReferenzNr = new Property(48, String.class, "empfaengerReferenzNr", false, "EMPFAENGER_REFERENZ_NR");
        public final static Property auftraggeberReferenzNr = new Property(49, String.class, "auftraggeberReferenzNr", false, "AUFTRAGGEBER_REFERENZ_NR");
        public final static Property referenzNr = new Property(50, String.class, "referenzNr", false, "REFERENZ_NR");
        public final static Property bestellNr = new Property(51, String.class, "bestellNr", false, "BESTELL_NR");
        public final static Property kommissionNr = new Property(52, String.class, "kommissionNr", false, "KOMMISSION_NR");
        public final static Property cadisRollkartenId = new Property(53, String.class, "cadisRollkartenId", false, "CADIS_ROLLKARTEN_ID");
        public final static Property cadisLadelistenId = new Property(54, String.class, "cadisLadelistenId", false, "CADIS_LADELISTEN_ID");
        public final static Property stopstellenIdMde = new Property(55, String.class, "stopstellenIdMde", false, "STOPSTELLEN_ID_MDE");
        public final static Property cadisStopId = new Property(56, String.class, "cadisStopId", false, "CADIS_STOP_ID");
        public final static Property frachtNachnahmeArt = new Property(57, String.class, "frachtNachnahmeArt", false, "FRACHT_NACHNAHME_ART");
        public final static Property zollgebuehrBetrag = new Property(58, Integer.class, "zollgebuehrBetrag", false, "ZOLLGEBUEHR_BETRAG");
        public final static Property frachtNachnahmeBetrag = new Property(59, Integer.class, "frachtNachnahmeBetrag", false, "FRACHT_NACHNAHME_BETRAG");
        public final static Property frachtNachnahmeWaehrung = new Property(60, String.class, "frachtNachnahmeWaehrung", false, "FRACHT_NACHNAHME_WAEHRUNG");
        public final static Property zollgebuehrArt = new Property(61, String.class, "zollgebuehrArt", false, "ZOLLGEBUEHR_ART");
        public final static Property zollgebuehrWaehrung = new Property(62, String.class, "zollgebuehrWaehrung", false, "ZOLLGEBUEHR_WAEHRUNG");
        public final static Property kzStatusAufAuftragPosition = new Property(63, String.class, "kzStatusAufAuftragPosition", false, "KZ_STATUS_AUF_AUFTRAG_POSITION");
        public final static Property lademeter = new Property(64, String.class, "lademeter", false, "LADEMETER");
        public final static Property auftragsNrHost = new Property(65, String.class, "auftragsNrHost", false, "AUFTRAGS_NR_HOST");
        public final static Property auftragsQuelltyp = new Property(66, String.class, "auftragsQuelltyp", false, "AUFTRAGS_QUELLTYP");
        public final static Property auftragsQuellsystem = new Property(67, String.class, "auftragsQuellsystem", false, "AUFTRAGS_QUELLSYSTEM");
        public final static Property unNr = new Property(68, String.class, "unNr", false, "UN_NR");
        public final static Property stoffBezeichnung = new Property(69, String.class, "stoffBezeichnung", false, "STOFF_BEZEICHNUNG");
        public final static Property verpackungsGruppe = new Property(70, String.class, "verpackungsGruppe", false, "VERPACKUNGS_GRUPPE");
        public final static Property gefahrZettelMusterNr = new Property(71, String.class, "gefahrZettelMusterNr", false, "GEFAHR_ZETTEL_MUSTER_NR");
        public final static Property kzLademittelTausch = new Property(72, String.class, "kzLademittelTausch", false, "KZ_LADEMITTEL_TAUSCH");
        public final static Property kzFestauftrag = new Property(73, String.class, "kzFestauftrag", false, "KZ_FESTAUFTRAG");
        public final static Property kzHebebuehne = new Property(74, String.class, "kzHebebuehne", false, "KZ_HEBEBUEHNE");
        public final static Property kzMtv = new Property(75, String.class, "kzMtv", false, "KZ_MTV");
        public final static Property gefahrgut = new Property(76, String.class, "gefahrgut", false, "GEFAHRGUT");
        public final static Property kundenPreis = new Property(77, String.class, "kundenPreis", false, "KUNDEN_PREIS");
        public final static Property verladerKundenNr = new Property(78, String.class, "verladerKundenNr", false, "VERLADER_KUNDEN_NR");
        public final static Property beladestelle = new Property(79, String.class, "beladestelle", false, "BELADESTELLE");
        public final static Property verladerReferenzNr = new Property(80, String.class, "verladerReferenzNr", false, "VERLADER_REFERENZ_NR");
        public final static Property status = new Property(81, String.class, "status", false, "STATUS");
        public final static Property substatus = new Property(82, String.class, "substatus", false, "SUBSTATUS");
        public final static Property statusBemerkung = new Property(83, String.class, "statusBemerkung", false, "STATUS_BEMERKUNG");
        /**
         * Last property, ordinal 84, so the table has 85 columns and bindValues fills parameters 1
         * to 85. A new column must get the next ordinal and the matching place in CREATE TABLE, in
         * bindValues and in both readEntity methods.
         */
        public final static Property touroptimiert = new Property(84, boolean.class, "touroptimiert", false, "TOUROPTIMIERT");
    };

    /**
     * Hands the schema configuration and the session to the base class. This class declares no
     * instance fields of its own, so every instance differs only in what it passed up here.
     */
    public OrderDao(DaoConfig config, SchemaSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the index statement below. With ifNotExists false, both
        // statements fail when the table or index already exists. With true, SQLite skips
        // whichever already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order in this statement fixes the positions used everywhere else, and the
        // trailing comments give each position and property. _id is INTEGER PRIMARY KEY, so it
        // aliases SQLite's rowid. AUTOINCREMENT keeps SQLite from reusing an id once held by a
        // deleted row. An insert that leaves one of the four NOT NULL columns as NULL is rejected
        // by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDERS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CADIS_ID\" TEXT," + // 1: cadisId
                "\"STOP_ID\" INTEGER NOT NULL ," + // 2: stopId
                "\"CHANGE_INDICATOR\" INTEGER NOT NULL ," + // 3: changeIndicator
                "\"PARKED\" INTEGER NOT NULL ," + // 4: parked
                "\"TYPE\" INTEGER," + // 5: type
                "\"SUB_TYPE\" TEXT," + // 6: subType
                "\"DAY_OF_EXECUTION_STRING\" TEXT," + // 7: dayOfExecutionString
                "\"START_FIRST_TIME_INTERVAL_STRING\" TEXT," + // 8: startFirstTimeIntervalString
                "\"END_FIRST_TIME_INTERVAL_STRING\" TEXT," + // 9: endFirstTimeIntervalString
                "\"START_SECOND_TIME_INTERVAL_STRING\" TEXT," + // 10: startSecondTimeIntervalString
                "\"END_SECOND_TIME_INTERVAL_STRING\" TEXT," + // 11: endSecondTimeIntervalString
                "\"NUMBER_OF_PACKAGES\" INTEGER," + // 12: numberOfPackages
                "\"NAME\" TEXT," + // 13: name
                "\"STREET\" TEXT," + // 14: street
                "\"STREET2\" TEXT," + // 15: street2
                "\"ZIP\" TEXT," + // 16: zip
                "\"CITY\" TEXT," + // 17: city
                "\"COUNTRY_CODE\" TEXT," + // 18: countryCode
                "\"PHONE\" TEXT," + // 19: phone
                "\"CONTACT_PERSON\" TEXT," + // 20: contactPerson
                "\"SENDUNGS_NR_VSPED\" TEXT," + // 21: sendungsNrVSped
                "\"SENDUNGS_NR_ESPED\" TEXT," + // 22: sendungsNrESped
                "\"ROLLKARTEN_NR_FOLGENUMMER\" TEXT," + // 23: rollkartenNrFolgenummer
                "\"ROLLKARTEN_NR\" TEXT," + // 24: rollkartenNr
                "\"ROLLKARTEN_POSITION\" INTEGER," + // 25: rollkartenPosition
                "\"LADELISTEN_NR_FOLGENUMMER\" TEXT," + // 26: ladelistenNrFolgenummer
                "\"LADELISTEN_NR\" TEXT," + // 27: ladelistenNr
                "\"LADELISTEN_POSITION\" INTEGER," + // 28: ladelistenPosition
                "\"PRODUKT_CODE\" TEXT," + // 29: produktCode
                "\"PRODUKT\" TEXT," + // 30: produkt
                "\"PRIOTEXT\" TEXT," + // 31: priotext
                "\"HINWEISKUERZEL\" TEXT," + // 32: hinweiskuerzel
                "\"FRANKATUR\" TEXT," + // 33: frankatur
                "\"NACHNAHMEART\" TEXT," + // 34: nachnahmeart
                "\"NACHNAHMEBETRAG\" INTEGER," + // 35: nachnahmebetrag
                "\"NACHNAHMEWAEHRUNG\" TEXT," + // 36: nachnahmewaehrung
                "\"GEWICHT\" REAL," + // 37: gewicht
                "\"FRACHTGEWICHT\" REAL," + // 38: frachtgewicht
                "\"VOLUMEN\" REAL," + // 39: volumen
                "\"GEFAHRGUTHINWEIS\" TEXT," + // 40: gefahrguthinweis
                "\"QUITTUNG_AUF_ORIGINALBELEG\" TEXT," + // 41: quittungAufOriginalbeleg
                "\"VERSAND_SPED_ID\" TEXT," + // 42: versandSpedId
                "\"VERSAND_SPED_NAME\" TEXT," + // 43: versandSpedName
                "\"EMPFANGS_SPED_ID\" TEXT," + // 44: empfangsSpedId
                "\"EMPFANGS_SPED_NAME\" TEXT," + // 45: empfangsSpedName
                "\"EMPFAENGER_ID\" TEXT," + // 46: empfaengerId
                "\"ENTLADESTELLE\" TEXT," + // 47: entladestelle
                "\"EMPFAENGER_REFERENZ_NR\" TEXT," + // 48: empfaengerReferenzNr
                "\"AUFTRAGGEBER_REFERENZ_NR\" TEXT," + // 49: auftraggeberReferenzNr
                "\"REFERENZ_NR\" TEXT," + // 50: referenzNr
                "\"BESTELL_NR\" TEXT," + // 51: bestellNr
                "\"KOMMISSION_NR\" TEXT," + // 52: kommissionNr
                "\"CADIS_ROLLKARTEN_ID\" TEXT," + // 53: cadisRollkartenId
                "\"CADIS_LADELISTEN_ID\" TEXT," + // 54: cadisLadelistenId
                "\"STOPSTELLEN_ID_MDE\" TEXT," + // 55: stopstellenIdMde
                "\"CADIS_STOP_ID\" TEXT," + // 56: cadisStopId
                "\"FRACHT_NACHNAHME_ART\" TEXT," + // 57: frachtNachnahmeArt
                "\"ZOLLGEBUEHR_BETRAG\" INTEGER," + // 58: zollgebuehrBetrag
                "\"FRACHT_NACHNAHME_BETRAG\" INTEGER," + // 59: frachtNachnahmeBetrag
                "\"FRACHT_NACHNAHME_WAEHRUNG\" TEXT," + // 60: frachtNachnahmeWaehrung
                "\"ZOLLGEBUEHR_ART\" TEXT," + // 61: zollgebuehrArt
                "\"ZOLLGEBUEHR_WAEHRUNG\" TEXT," + // 62: zollgebuehrWaehrung
                "\"KZ_STATUS_AUF_AUFTRAG_POSITION\" TEXT," + // 63: kzStatusAufAuftragPosition
                "\"LADEMETER\" TEXT," + // 64: lademeter
                "\"AUFTRAGS_NR_HOST\" TEXT," + // 65: auftragsNrHost
                "\"AUFTRAGS_QUELLTYP\" TEXT," + // 66: auftragsQuelltyp
                "\"AUFTRAGS_QUELLSYSTEM\" TEXT," + // 67: auftragsQuellsystem
                "\"UN_NR\" TEXT," + // 68: unNr
                "\"STOFF_BEZEICHNUNG\" TEXT," + // 69: stoffBezeichnung
                "\"VERPACKUNGS_GRUPPE\" TEXT," + // 70: verpackungsGruppe
                "\"GEFAHR_ZETTEL_MUSTER_NR\" TEXT," + // 71: gefahrZettelMusterNr
                "\"KZ_LADEMITTEL_TAUSCH\" TEXT," + // 72: kzLademittelTausch
                "\"KZ_FESTAUFTRAG\" TEXT," + // 73: kzFestauftrag
                "\"KZ_HEBEBUEHNE\" TEXT," + // 74: kzHebebuehne
                "\"KZ_MTV\" TEXT," + // 75: kzMtv
                "\"GEFAHRGUT\" TEXT," + // 76: gefahrgut
                "\"KUNDEN_PREIS\" TEXT," + // 77: kundenPreis
                "\"VERLADER_KUNDEN_NR\" TEXT," + // 78: verladerKundenNr
                "\"BELADESTELLE\" TEXT," + // 79: beladestelle
                "\"VERLADER_REFERENZ_NR\" TEXT," + // 80: verladerReferenzNr
                "\"STATUS\" TEXT," + // 81: status
                "\"SUBSTATUS\" TEXT," + // 82: substatus
                "\"STATUS_BEMERKUNG\" TEXT," + // 83: statusBemerkung
                "\"TOUROPTIMIERT\" INTEGER NOT NULL );"); // 84: touroptimiert
        // Must run after the table is created, since the index refers to it. It covers only
        // STOP_ID, which serves queries that select orders by that value. No other column in the
        // table is indexed.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDERS_STOP_ID ON ORDERS"
                + " (\"STOP_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is missing. SQLite drops a
        // table's indexes along with it, so IDX_ORDERS_STOP_ID needs no separate DROP here.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDERS\"";
        db.execSQL(sql);
    }

    /**
     * Copies one Order into the 85 parameters of stmt. Parameter n always receives the column at
     * position n - 1, because SQLite parameters count from 1 while column positions count from 0.
     * For example, STOP_ID is position 2 and is bound at 3. Nullable values are bound only when
     * non-null.
     */
    protected void bindValues(SQLiteStatement stmt, Order entity) {
        // The same statement object may be bound for one entity after another, and the nullable
        // values below are bound only when present. Clearing first resets every parameter to NULL,
        // so a null field here never inherits the value bound for the previous entity.
        stmt.clearBindings();
 
        // The key comes from getTicketId and goes to parameter 1, the _id column. When it is null,
        // the parameter stays NULL and SQLite assigns a new id on insert. updateKeyAfterInsert
        // then writes that id into the entity.
        Long id = entity.getTicketId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The accessor names do not match the column names, so each pairing rests only on
        // position. Here getTitle feeds parameter 2, CADIS_ID, and readEntity passes that column
        // back as the second constructor argument, title.
        String cadisId = entity.getTitle();
        if (cadisId != null) {
            stmt.bindString(2, cadisId);
        }
        // Parameters 3 to 5 belong to the NOT NULL columns STOP_ID, CHANGE_INDICATOR and PARKED.
        // They are bound unconditionally from getStartMillis, getPriority and getActive.
        stmt.bindLong(3, entity.getStartMillis());
        stmt.bindLong(4, entity.getPriority());
        // This encoding is shared with the readers: true is stored as 1 and false as 0. readEntity
        // decodes with getShort != 0, so a row written elsewhere with, say, 2 in this column also
        // reads back as true.
        stmt.bindLong(5, entity.getActive() ? 1L: 0L);
 
        // Integer values go through bindLong, so an Integer of 7 is widened to 7L and stored in
        // TYPE. A null leaves parameter 6 at the NULL set by clearBindings.
        Integer type = entity.getSeatCount();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String subType = entity.getFirstName();
        if (subType != null) {
            stmt.bindString(7, subType);
        }
 
        String dayOfExecutionString = entity.getRouteKey();
        if (dayOfExecutionString != null) {
            stmt.bindString(8, dayOfExecutionString);
        }
 
        String startFirstTimeIntervalString = entity.getLocationKey();
        if (startFirstTimeIntervalString != null) {
            stmt.bindString(9, startFirstTimeIntervalString);
        }
 
        String endFirstTimeIntervalString = entity.getOriginKey();
        if (endFirstTimeIntervalString != null) {
            stmt.bindString(10, endFirstTimeIntervalString);
        }
 
        String startSecondTimeIntervalString = entity.getReturnKey();
        if (startSecondTimeIntervalString != null) {
            stmt.bindString(11, startSecondTimeIntervalString);
        }
 
        String endSecondTimeIntervalString = entity.getBackupKey();
        if (endSecondTimeIntervalString != null) {
            stmt.bindString(12, endSecondTimeIntervalString);
        }
 
        // getRetryCount feeds NUMBER_OF_PACKAGES, position 12, at parameter 13. The readers hand
        // that column back to retryCount, which keeps the round trip symmetric even though the
        // names differ.
        Integer numberOfPackages = entity.getRetryCount();
        if (numberOfPackages != null) {
            stmt.bindLong(13, numberOfPackages);
        }
 
        String name = entity.getNote();
        if (name != null) {
            stmt.bindString(14, name);
        }
 
        String street = entity.getSummary();
        if (street != null) {
            stmt.bindString(15, street);
        }
 
        String street2 = entity.getDetail();
        if (street2 != null) {
            stmt.bindString(16, street2);
        }
 
        String zip = entity.getRemark();
        if (zip != null) {
            stmt.bindString(17, zip);
        }
 
        String city = entity.getReference();
        if (city != null) {
            stmt.bindString(18, city);
        }
 
        String countryCode = entity.getSource();
        if (countryCode != null) {
            stmt.bindString(19, countryCode);
        }
 
        String phone = entity.getTarget();
        if (phone != null) {
            stmt.bindString(20, phone);
        }
 
        String contactPerson = entity.getNickname();
        if (contactPerson != null) {
            stmt.bindString(21, contactPerson);
        }
 
        String sendungsNrVSped = entity.getPreferredName();
        if (sendungsNrVSped != null) {
            stmt.bindString(22, sendungsNrVSped);
        }
 
        String sendungsNrESped = entity.getFallbackName();
        if (sendungsNrESped != null) {
            stmt.bindString(23, sendungsNrESped);
        }
 
        String rollkartenNrFolgenummer = entity.getLegalName();
        if (rollkartenNrFolgenummer != null) {
            stmt.bindString(24, rollkartenNrFolgenummer);
        }
 
        String rollkartenNr = entity.getShortName();
        if (rollkartenNr != null) {
            stmt.bindString(25, rollkartenNr);
        }
 
        // ROLLKARTEN_POSITION, position 25, takes getMaxCount at parameter 26. Further down,
        // LADELISTEN_POSITION, position 28, takes getMinCount at parameter 29. Both are nullable
        // Integer columns bound with bindLong.
        Integer rollkartenPosition = entity.getMaxCount();
        if (rollkartenPosition != null) {
            stmt.bindLong(26, rollkartenPosition);
        }
 
        String ladelistenNrFolgenummer = entity.getCategory();
        if (ladelistenNrFolgenummer != null) {
            stmt.bindString(27, ladelistenNrFolgenummer);
        }
 
        String ladelistenNr = entity.getSubcategory();
        if (ladelistenNr != null) {
            stmt.bindString(28, ladelistenNr);
        }
 
        Integer ladelistenPosition = entity.getMinCount();
        if (ladelistenPosition != null) {
            stmt.bindLong(29, ladelistenPosition);
        }
 
        String produktCode = entity.getHolder();
        if (produktCode != null) {
            stmt.bindString(30, produktCode);
        }
 
        String produkt = entity.getIssuer();
        if (produkt != null) {
            stmt.bindString(31, produkt);
        }
 
        String priotext = entity.getHost();
        if (priotext != null) {
            stmt.bindString(32, priotext);
        }
 
        String hinweiskuerzel = entity.getRealm();
        if (hinweiskuerzel != null) {
            stmt.bindString(33, hinweiskuerzel);
        }
 
        String frankatur = entity.getZone();
        if (frankatur != null) {
            stmt.bindString(34, frankatur);
        }
 
        String nachnahmeart = entity.getRegion();
        if (nachnahmeart != null) {
            stmt.bindString(35, nachnahmeart);
        }
 
        Integer nachnahmebetrag = entity.getRank();
        if (nachnahmebetrag != null) {
            stmt.bindLong(36, nachnahmebetrag);
        }
 
        String nachnahmewaehrung = entity.getTag();
        if (nachnahmewaehrung != null) {
            stmt.bindString(37, nachnahmewaehrung);
        }
 
        // Positions 37 to 39 are the REAL columns. getLatitude, getWidth and getHeight feed
        // GEWICHT, FRACHTGEWICHT and VOLUMEN, in that order, through bindDouble at parameters 38
        // to 40.
        Double gewicht = entity.getLatitude();
        if (gewicht != null) {
            stmt.bindDouble(38, gewicht);
        }
 
        Double frachtgewicht = entity.getWidth();
        if (frachtgewicht != null) {
            stmt.bindDouble(39, frachtgewicht);
        }
 
        Double volumen = entity.getHeight();
        if (volumen != null) {
            stmt.bindDouble(40, volumen);
        }
 
        String gefahrguthinweis = entity.getColorCode();
        if (gefahrguthinweis != null) {
            stmt.bindString(41, gefahrguthinweis);
        }
 
        String quittungAufOriginalbeleg = entity.getColorName();
        if (quittungAufOriginalbeleg != null) {
            stmt.bindString(42, quittungAufOriginalbeleg);
        }
 
        String versandSpedId = entity.getIconName();
        if (versandSpedId != null) {
            stmt.bindString(43, versandSpedId);
        }
 
        // Here the accessor name matches its column: getVersandSpedName writes VERSAND_SPED_NAME
        // at parameter 44 (position 43), and setVersandSpedName restores it. Its neighbours still
        // pair only by position, for example getIconName with VERSAND_SPED_ID just above.
        String versandSpedName = entity.getVersandSpedName();
        if (versandSpedName != null) {
            stmt.bindString(44, versandSpedName);
        }
 
        String empfangsSpedId = entity.getAvatarUrl();
        if (empfangsSpedId != null) {
            stmt.bindString(45, empfangsSpedId);
        }
 
        String empfangsSpedName = entity.getBannerUrl();
        if (empfangsSpedName != null) {
            stmt.bindString(46, empfangsSpedName);
        }
 
        String empfaengerId = entity.getThumbUrl();
        if (empfaengerId != null) {
            stmt.bindString(47, empfaengerId);
        }
 
        String entladestelle = entity.getCoverUrl();
        if (entladestelle != null) {
            stmt.bindString(48, entladestelle);
        }
 
        String empfaengerReferenzNr = entity.getLogoUrl();
        if (empfaengerReferenzNr != null) {
            stmt.bindString(49, empfaengerReferenzNr);
        }
 
        String auftraggeberReferenzNr = entity.getBadgeText();
        if (auftraggeberReferenzNr != null) {
            stmt.bindString(50, auftraggeberReferenzNr);
        }
 
        String referenzNr = entity.getHint();
        if (referenzNr != null) {
            stmt.bindString(51, referenzNr);
        }
 
        String bestellNr = entity.getCaption();
        if (bestellNr != null) {
            stmt.bindString(52, bestellNr);
        }
 
        String kommissionNr = entity.getPlaceholder();
        if (kommissionNr != null) {
            stmt.bindString(53, kommissionNr);
        }
 
        String cadisRollkartenId = entity.getTooltipLabel();
        if (cadisRollkartenId != null) {
            stmt.bindString(54, cadisRollkartenId);
        }
 
        String cadisLadelistenId = entity.getTooltip();
        if (cadisLadelistenId != null) {
            stmt.bindString(55, cadisLadelistenId);
        }
 
        String stopstellenIdMde = entity.getFooter();
        if (stopstellenIdMde != null) {
            stmt.bindString(56, stopstellenIdMde);
        }
 
        String cadisStopId = entity.getHeader();
        if (cadisStopId != null) {
            stmt.bindString(57, cadisStopId);
        }
 
        String frachtNachnahmeArt = entity.getSubtitleText();
        if (frachtNachnahmeArt != null) {
            stmt.bindString(58, frachtNachnahmeArt);
        }
 
        // Parameters 59 and 60 are ZOLLGEBUEHR_BETRAG and FRACHT_NACHNAHME_BETRAG, fed from
        // getPageNumber and getPageSize. The ZOLLGEBUEHR and FRACHT_NACHNAHME columns interleave
        // across positions 57 to 62, so when editing this stretch, keep the numbers in step rather
        // than the name groups.
        Integer zollgebuehrBetrag = entity.getPageNumber();
        if (zollgebuehrBetrag != null) {
            stmt.bindLong(59, zollgebuehrBetrag);
        }
 
        Integer frachtNachnahmeBetrag = entity.getPageSize();
        if (frachtNachnahmeBetrag != null) {
            stmt.bindLong(60, frachtNachnahmeBetrag);
        }
 
        String frachtNachnahmeWaehrung = entity.getEmailAddress();
        if (frachtNachnahmeWaehrung != null) {
            stmt.bindString(61, frachtNachnahmeWaehrung);
        }
 
        String zollgebuehrArt = entity.getPhoneNumber();
        if (zollgebuehrArt != null) {
            stmt.bindString(62, zollgebuehrArt);
        }
 
        String zollgebuehrWaehrung = entity.getFaxNumber();
        if (zollgebuehrWaehrung != null) {
            stmt.bindString(63, zollgebuehrWaehrung);
        }
 
        String kzStatusAufAuftragPosition = entity.getMobileNumber();
        if (kzStatusAufAuftragPosition != null) {
            stmt.bindString(64, kzStatusAufAuftragPosition);
        }
 
        String lademeter = entity.getWebsiteUrl();
        if (lademeter != null) {
            stmt.bindString(65, lademeter);
        }
 
        String auftragsNrHost = entity.getPostalCode();
        if (auftragsNrHost != null) {
            stmt.bindString(66, auftragsNrHost);
        }
 
        // getCountryCode feeds AUFTRAGS_QUELLTYP at parameter 67, not COUNTRY_CODE, which is
        // parameter 19 and takes getSource. A shared name between an accessor and a column does
        // not mean they are paired.
        String auftragsQuelltyp = entity.getCountryCode();
        if (auftragsQuelltyp != null) {
            stmt.bindString(67, auftragsQuelltyp);
        }
 
        String auftragsQuellsystem = entity.getStateName();
        if (auftragsQuellsystem != null) {
            stmt.bindString(68, auftragsQuellsystem);
        }
 
        String unNr = entity.getCityName();
        if (unNr != null) {
            stmt.bindString(69, unNr);
        }
 
        String stoffBezeichnung = entity.getStreetName();
        if (stoffBezeichnung != null) {
            stmt.bindString(70, stoffBezeichnung);
        }
 
        String verpackungsGruppe = entity.getDistrictName();
        if (verpackungsGruppe != null) {
            stmt.bindString(71, verpackungsGruppe);
        }
 
        String gefahrZettelMusterNr = entity.getBuildingName();
        if (gefahrZettelMusterNr != null) {
            stmt.bindString(72, gefahrZettelMusterNr);
        }
 
        String kzLademittelTausch = entity.getFloorLabel();
        if (kzLademittelTausch != null) {
            stmt.bindString(73, kzLademittelTausch);
        }
 
        String kzFestauftrag = entity.getRoomLabel();
        if (kzFestauftrag != null) {
            stmt.bindString(74, kzFestauftrag);
        }
 
        String kzHebebuehne = entity.getDeskLabel();
        if (kzHebebuehne != null) {
            stmt.bindString(75, kzHebebuehne);
        }
 
        String kzMtv = entity.getTeamName();
        if (kzMtv != null) {
            stmt.bindString(76, kzMtv);
        }
 
        String gefahrgut = entity.getGroupName();
        if (gefahrgut != null) {
            stmt.bindString(77, gefahrgut);
        }
 
        String kundenPreis = entity.getDepartmentName();
        if (kundenPreis != null) {
            stmt.bindString(78, kundenPreis);
        }
 
        String verladerKundenNr = entity.getCompanyName();
        if (verladerKundenNr != null) {
            stmt.bindString(79, verladerKundenNr);
        }
 
        String beladestelle = entity.getBrandName();
        if (beladestelle != null) {
            stmt.bindString(80, beladestelle);
        }
 
        // Parameters 81 to 84 feed VERLADER_REFERENZ_NR, STATUS, SUBSTATUS and STATUS_BEMERKUNG
        // from getVendorName, getSupplierName, getCustomerName and getAccountName, all nullable
        // TEXT columns.
        String verladerReferenzNr = entity.getVendorName();
        if (verladerReferenzNr != null) {
            stmt.bindString(81, verladerReferenzNr);
        }
 
        String status = entity.getSupplierName();
        if (status != null) {
            stmt.bindString(82, status);
        }
 
        String substatus = entity.getCustomerName();
        if (substatus != null) {
            stmt.bindString(83, substatus);
        }
 
        String statusBemerkung = entity.getAccountName();
        if (statusBemerkung != null) {
            stmt.bindString(84, statusBemerkung);
        }
        // Parameter 85 is the NOT NULL TOUROPTIMIERT column. It is bound unconditionally from
        // getArchived with the same 1/0 encoding as PARKED. At this point each parameter from 1 to
        // 85 is either bound or left NULL by clearBindings.
        stmt.bindLong(85, entity.getArchived() ? 1L: 0L);
    }

    /**
     * Reads only the _id value, which sits at cursor index offset as the first of this table's
     * columns. A NULL there yields null rather than a number. On a plain SELECT of this table with
     * offset 0, the key comes from cursor column 0.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds an Order from one cursor row. Column k of this table must sit at cursor index offset
     * + k, so the 85 columns have to appear contiguously and in table order, with the first one at
     * offset. The constructor arguments are taken in that same order, one per position.
     */
    public Order readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so SQL NULL stays a Java null. The four
        // NOT NULL columns are read directly. For example, if a join places three other columns
        // before this table's, offset is 3, STOP_ID is read from index 5 and TOUROPTIMIERT from
        // index 87.
        Order entity = new Order(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ticketId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // startMillis
            cursor.getInt(offset + 3), // priority
            cursor.getShort(offset + 4) != 0, // active
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // seatCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // routeKey
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationKey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // originKey
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // returnKey
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // backupKey
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // retryCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // note
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // summary
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // detail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // reference
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // source
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // target
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nickname
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // preferredName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // fallbackName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // legalName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // shortName
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // maxCount
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // category
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // subcategory
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // minCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // holder
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // issuer
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // host
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // realm
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // zone
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // region
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // rank
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // tag
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // latitude
            cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38), // width
            cursor.isNull(offset + 39) ? null : cursor.getDouble(offset + 39), // height
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // colorCode
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // colorName
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // iconName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // versandSpedName
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // avatarUrl
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // bannerUrl
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // thumbUrl
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // coverUrl
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // logoUrl
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // badgeText
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // hint
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // caption
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // placeholder
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // tooltipLabel
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // tooltip
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // footer
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // header
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // subtitleText
            cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58), // pageNumber
            cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59), // pageSize
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // emailAddress
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // phoneNumber
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // faxNumber
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // mobileNumber
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // websiteUrl
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // postalCode
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // countryCode
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // stateName
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // cityName
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // streetName
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // districtName
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // buildingName
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // floorLabel
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // roomLabel
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // deskLabel
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // teamName
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // groupName
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // departmentName
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // companyName
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // brandName
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // vendorName
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // supplierName
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // customerName
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // accountName
            cursor.getShort(offset + 84) != 0 // archived
        );
        // Returns a new object on every call. The overload further down writes the same values
        // into an Order the caller already holds.
        return entity;
    }
     
    /**
     * Called with the rowid of a freshly inserted row. Writes it into the entity so that an Order
     * inserted with a null id carries its assigned key afterwards. Returns the same value boxed.
     */
    protected Long updateKeyAfterInsert(Order entity, long rowId) {
        // rowId is SQLite's rowid for the new row. Because _id is INTEGER PRIMARY KEY, it is the
        // same number as the stored _id, so afterwards the entity matches its row. If the insert
        // supplied id 42, rowId is 42 and the call simply writes the same value again.
        entity.setTicketId(rowId);
        // Returned boxed, so the caller gets the key in the same Long form that getKey and readKey
        // produce.
        return rowId;
    }
    
    /**
     * Gives the base class an entity's key, read through getTicketId, the same accessor bindValues
     * uses for parameter 1. A null entity returns null instead of throwing.
     */
    public Long getKey(Order entity) {
        if(entity != null) {
            return entity.getTicketId();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing Order in place from the row at offset, with the same index rule as the
     * constructor-based readEntity: setter k takes cursor index offset + k. Every field is
     * overwritten, the key included, so any unsaved change to the object is lost. The setters
     * follow the constructor argument order, and the two methods must change together.
     */
    @Override
    public void readEntity(Cursor cursor, Order entity, int offset) {
        // The key is read first. A NULL _id sets the ticket id to null rather than keeping the
        // object's previous value.
        entity.setTicketId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartMillis(cursor.getLong(offset + 2));
        entity.setPriority(cursor.getInt(offset + 3));
        // PARKED decodes into setActive here, and TOUROPTIMIERT into setArchived at the end, both
        // by getShort != 0. A stored 0 gives false, and any other number gives true.
        entity.setActive(cursor.getShort(offset + 4) != 0);
        entity.setSeatCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFirstName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRouteKey(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationKey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOriginKey(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReturnKey(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBackupKey(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRetryCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setNote(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSummary(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDetail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRemark(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReference(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTarget(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNickname(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPreferredName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setFallbackName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setLegalName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setShortName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setMaxCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCategory(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSubcategory(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMinCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setHolder(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIssuer(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setHost(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setRealm(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setZone(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setRegion(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setRank(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setTag(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // REAL columns 37 to 39 go back through getDouble into setLatitude, setWidth and
        // setHeight, mirroring the bindDouble calls in bindValues.
        entity.setLatitude(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setWidth(cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38));
        entity.setHeight(cursor.isNull(offset + 39) ? null : cursor.getDouble(offset + 39));
        entity.setColorCode(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setColorName(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIconName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setVersandSpedName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setAvatarUrl(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBannerUrl(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setThumbUrl(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setCoverUrl(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setLogoUrl(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setBadgeText(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setHint(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setCaption(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setPlaceholder(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setTooltipLabel(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setTooltip(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setFooter(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setHeader(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setSubtitleText(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPageNumber(cursor.isNull(offset + 58) ? null : cursor.getInt(offset + 58));
        entity.setPageSize(cursor.isNull(offset + 59) ? null : cursor.getInt(offset + 59));
        entity.setEmailAddress(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setPhoneNumber(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setFaxNumber(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setMobileNumber(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setWebsiteUrl(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setPostalCode(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // Position 66 is AUFTRAGS_QUELLTYP, which bindValues wrote from getCountryCode, so
        // setCountryCode restores that value. COUNTRY_CODE itself, position 18, comes back through
        // setSource.
        entity.setCountryCode(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setStateName(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setCityName(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setStreetName(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setDistrictName(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setBuildingName(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setFloorLabel(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setRoomLabel(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setDeskLabel(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setTeamName(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setGroupName(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        entity.setDepartmentName(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setCompanyName(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setBrandName(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setVendorName(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setSupplierName(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setCustomerName(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setAccountName(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        // Position 84 is the last column, so this table's part of the row ends at index offset +
        // 84. Any further cursor columns, such as those of a joined table, are left for other
        // readers.
        entity.setArchived(cursor.getShort(offset + 84) != 0);
    }

    /**
     * Reports to the base class that Order entities may be changed in place. This class relies on
     * that: updateKeyAfterInsert and the refill readEntity both write into existing objects
     * through setters.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
