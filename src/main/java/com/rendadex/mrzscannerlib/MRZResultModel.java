/*
 * Holds the fields read from a document's machine-readable zone and turns them into display, CSV,
 * JSON and Parcel forms. Instances come from the public field-by-field constructor, from a
 * JSONObject plus a scan time, or from a Parcel. Each of these paths ends in parseRawToReadable,
 * which fills the readable document type and dates from the raw fields. Readable fields are never
 * written to a Parcel, so they are rebuilt on read. The document-type mapping and issuing-date
 * estimate are native methods, so the library loaded in the static block must be present before
 * any instance is built.
 */
package com.rendadex.mrzscannerlib;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing result of MRZ parsing<br>
 * <i>Fields:</i>
 * <ol>
 *     <li><b>rawResult</b> : raw MRZ output</li>
 *     <li><b>documentTypeRaw</b> : raw MRZ document type</li>
 *     <li><b>documentTypeReadable</b> : readable document type</li>
 *     <li><b>issuingCountry</b> : MRZ issuing country in 3-char iso code form</li>
 *     <li><b>documentNumber</b> : document number</li>
 *     <li><b>documentNumberWithCheckDigit</b> : document number with last char being check digit</li>
 *     <li><b>nationality</b> : nationality in 3-char iso code form</li>
 *     <li><b>dobRaw</b> : raw birth date, (YYMMDD)</li>
 *     <li><b>dobWithCheckDigit</b> : date of birth with last char being check digit</li>
 *     <li><b>sex</b> : sex as written in MRZ</li>
 *     <li><b>expirationDateRaw</b> : raw date of document expiration, (YYMMDD)</li>
 *     <li><b> expirationDateWithCheckDigit</b> : expiration date with last char being check digit</li>
 *     <li><b>expirationDateReadable</b> : expiration date readable in the format set in MRZScanner</li>
 *     <li><b>masterCheckDigit</b> : MRZ master check digit</li>
 *     <li><b>areCheckDigitsValid</b> : indicate if checkdigits are valid</li>
 *     <li><b>optionals</b> : optional values found in MRZ strings as written in ICAO document</li>
 *     <li><b>dateScanned</b> : date document was scanned</li>
 *     <li><b>portrait</b> : photo of holder's portrait</li>
 *     <li><b>signature</b> : photo of holder's signature</li>
 *     <li><b>fullImage</b> : photo of whole scanned document</li>
 *     <li><b>idBack</b> : id card back photo</li>
 *     <li><b>idFront</b> : id card front photo</li>
 *  </ol>
 *
 */
@SuppressWarnings("JniMissingFunction")
public class MRZResultModel implements Parcelable {

    static {
        // Runs once when the class is initialised and binds the three native methods below; if the
        // library cannot be found, class initialisation fails with UnsatisfiedLinkError and no
        // instance can be created.
        System.loadLibrary("mrz-native-lib");
    }

    /**
     * Implemented in the native library; the JSON constructor uses it to derive estIssuingDateRaw
     * from the type, country, birth date and expiry date.
     */
    public native String calculateEstIssuingDate(String documentType, String issuingCountry, String dob, String expirationDate);

    /**
     * Declared here but not called by any method in this class.
     */
    public native String parseDate(String rawDate);

    /**
     * Called by parseRawToReadable to map the raw document type to documentTypeReadable.
     */
    public native String parseReadableDocumentType(String rawDocumentType);

    /**
     * String fields start as the "N/A" marker rather than null, which hasValue treats as absent;
     * constructors may still replace them with null.
     */
    public String rawResult = NOT_AVAILABLE;
    public String documentTypeRaw = NOT_AVAILABLE;
    public String documentTypeReadable = NOT_AVAILABLE;
    public String issuingCountry = NOT_AVAILABLE;
    /**
     * Array fields stay null until set; the readable helpers return an empty string for null.
     */
    public String[] surnames;
    public String[] givenNames;
    public String documentNumber = NOT_AVAILABLE;
    public String documentNumberWithCheckDigit = NOT_AVAILABLE;
    public String nationality = NOT_AVAILABLE;
    public String dobRaw = NOT_AVAILABLE;
    public String dobWithCheckDigit = NOT_AVAILABLE;
    public String dobReadable = NOT_AVAILABLE;
    public String sex = NOT_AVAILABLE;
    public String expirationDateRaw = NOT_AVAILABLE;
    public String expirationDateWithCheckDigit = NOT_AVAILABLE;
    public String expirationDateReadable = NOT_AVAILABLE;
    public String masterCheckDigit = NOT_AVAILABLE;
    public String[] optionals;
    /**
     * Copied through Parcel, CSV and the JSON constructor as given; this class never sets it from
     * a clock.
     */
    public long dateScanned;
    public Bitmap portrait;
    public Bitmap signature;
    public Bitmap fullImage;
    public Bitmap idBack;
    public Bitmap idFront;
    /**
     * Either passed in as the issue date by the public constructor or computed natively by the
     * JSON constructor; it is formatted with the expiry-date century rule.
     */
    public String estIssuingDateRaw = NOT_AVAILABLE;
    public String estIssuingDateReadable = NOT_AVAILABLE;
    public boolean areCheckDigitsValid;

    /**
     * Leaves every string at "N/A", arrays and bitmaps null, dateScanned 0 and the validity flag
     * false; parseRawToReadable is not run, so readable fields also stay "N/A".
     */
    public MRZResultModel() {

    }

    /**
     * Constructor creating instance and filling some fields.
     * Automatically parses values for readable fields based on raw fields.
     */
    public MRZResultModel(String rawDocumentType,
                          String issuingCountry,
                          String[] surnames,
                          String[] givenNames,
                          String documentNumber,
                          String documentNumberWithCheckDigit,
                          String nationality,
                          String dobRaw,
                          String dobWithCheckDigit,
                          String sex,
                          String rawIssueDate,
                          String rawExpirationDate,
                          String expirationDateWithCheckDigit,
                          String masterCheckDigit,
                          String[] optionals,
                          long dateScanned,
                          Bitmap portrait,
                          Bitmap signature,
                          Bitmap fullImage,
                          Bitmap idBack,
                          Bitmap idFront,
                          boolean areCheckDigitsValid
    ) {
        // rawResult is not a parameter and keeps its "N/A" default.
        this.documentTypeRaw = rawDocumentType;
        this.issuingCountry = issuingCountry;
        this.surnames = surnames;
        this.givenNames = givenNames;
        this.documentNumber = documentNumber;
        this.documentNumberWithCheckDigit = documentNumberWithCheckDigit;
        this.nationality = nationality;
        this.dobRaw = dobRaw;
        this.dobWithCheckDigit = dobWithCheckDigit;
        this.sex = sex;
        this.expirationDateRaw = rawExpirationDate;
        // The rawIssueDate argument becomes the estimated issuing date; it is not recalculated
        // here.
        this.estIssuingDateRaw = rawIssueDate;
        this.expirationDateWithCheckDigit = expirationDateWithCheckDigit;
        this.masterCheckDigit = masterCheckDigit;
        this.optionals = optionals;
        this.dateScanned = dateScanned;
        this.portrait = portrait;
        this.signature = signature;
        this.fullImage = fullImage;
        this.idBack = idBack;
        this.idFront = idFront;
        this.areCheckDigitsValid = areCheckDigitsValid;

        // Must run after all raw fields are assigned, because it reads documentTypeRaw, dobRaw,
        // expirationDateRaw and estIssuingDateRaw.
        parseRawToReadable();
    }

    /**
     * getString and getBoolean throw JSONException when a key is missing, so every listed key is
     * required, including the three array keys.
     */
    MRZResultModel(JSONObject jsonObject, long dateScanned) throws JSONException {
        this.dateScanned = dateScanned;
        rawResult = jsonObject.getString(RAW_RESULT);
        documentTypeRaw = jsonObject.getString(DOCUMENT_TYPE_RAW);
        documentTypeReadable = jsonObject.getString(DOCUMENT_TYPE_READABLE);
        issuingCountry = jsonObject.getString(ISSUING_COUNTRY);
        documentNumber = jsonObject.getString(DOCUMENT_NUMBER);
        documentNumberWithCheckDigit = jsonObject.getString(DOCUMENT_NUMBER_WITH_CHECK_DIGIT);
        nationality = jsonObject.getString(NATIONALITY);
        dobRaw = jsonObject.getString(DOB_RAW);
        // The readable values read here are overwritten by parseRawToReadable at the end of this
        // constructor.
        dobReadable = jsonObject.getString(DOB_READABLE);
        dobWithCheckDigit = jsonObject.getString(DOB_WITH_CHECK_DIGIT);
        sex = jsonObject.getString(SEX);
        expirationDateRaw = jsonObject.getString(EXPIRATION_DATE_RAW);
        expirationDateWithCheckDigit = jsonObject.getString(EXPIRATION_DATE_WITH_CHECK_DIGIT);
        expirationDateReadable = jsonObject.getString(EXPIRATION_DATE_READABLE);
        masterCheckDigit = jsonObject.getString(MASTER_CHECK_DIGIT);
        areCheckDigitsValid = jsonObject.getBoolean(ARE_CHECK_DIGITS_VALID);

        JSONArray givenNames = jsonObject.getJSONArray(GIVEN_NAMES);
        // An empty JSON array leaves the field null rather than a zero-length array.
        if (givenNames.length() > 0) {
            this.givenNames = new String[givenNames.length()];
            for (int i = 0; i < givenNames.length(); i++) {
                this.givenNames[i] = givenNames.getString(i);
            }
        }
        JSONArray surnames = jsonObject.getJSONArray(SURNAMES);
        if (surnames.length() > 0) {
            this.surnames = new String[surnames.length()];
            for (int i = 0; i < surnames.length(); i++) {
                this.surnames[i] = surnames.getString(i);
            }
        }

        JSONArray optionals = jsonObject.getJSONArray(OPTIONALS);
        if (optionals.length() > 0) {
            this.optionals = new String[optionals.length()];
            for (int i = 0; i < optionals.length(); i++) {
                this.optionals[i] = optionals.getString(i);
            }
        }
        // The issuing date is computed natively from four raw fields rather than read from JSON,
        // and it must be set before parseRawToReadable formats it.
        this.estIssuingDateRaw = calculateEstIssuingDate(documentTypeRaw, issuingCountry, dobRaw, expirationDateRaw);
        parseRawToReadable();
    }

    /**
     * Uses the month (chars 2–3) and day (chars 4–5) of a YYMMDD string with the given four-digit
     * year. For "310515" and year 2031, month 05 becomes Calendar index 4 (May) and day 15. The
     * time of day stays the current time, and the pattern comes from MRZScanner.getDateFormat()
     * with the default locale. A NumberFormatException from parseInt here reaches the caller's
     * catch.
     */
    private String formatDate(String dateString, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, Integer.parseInt(dateString.substring(2, 4)) - 1, Integer.parseInt(dateString.substring(4, 6)));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MRZScanner.getDateFormat(), Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * False for null, empty or the "N/A" marker, so check-digit getters return null for those
     * cases.
     */
    private boolean hasValue(String value) {
        return value != null && !value.isEmpty() && !value.equals(NOT_AVAILABLE);
    }

    /**
     * Returns "Unknown" for null, wrong length or non-numeric input. The century pivots on the
     * current two-digit year: a YY greater than it is 19YY, otherwise 20YY, so a birth date is
     * never placed in a later year than now. For example, while the current two-digit year is
     * below 85, "850312" gives 1985.
     */
    private String formatBirthDate(String dateString) {
        String unknown = "Unknown";
        if (dateString == null || dateString.length() != 6) {
            return unknown;
        }
        int yearIndex;
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR) % 100;
            yearIndex = Integer.parseInt(dateString.substring(0, 2));
            if (yearIndex > currentYear) {
                yearIndex += 1900;
            } else {
                yearIndex += 2000;
            }
            return formatDate(dateString, yearIndex);
        } catch (NumberFormatException e) {
            return unknown;
        }
    }

    /**
     * Uses a fixed pivot instead of the current year: YY below 70 maps to 20YY, 70 and above to
     * 19YY. So "691231" gives 2069 and "700101" gives 1970. Invalid input gives "Unknown" as in
     * formatBirthDate.
     */
    private String formatExpirationDate(String dateString) {
        String unknown = "Unknown";
        if (dateString == null || dateString.length() != 6) {
            return unknown;
        }
        int yearIndex;
        try {
            yearIndex = Integer.parseInt(dateString.substring(0, 2));
            if (yearIndex < 70) {
                yearIndex += 2000;
            } else {
                yearIndex += 1900;
            }
            return formatDate(dateString, yearIndex);
        } catch (NumberFormatException e) {
            return unknown;
        }
    }

    /**
     * @return date of birth check digit, or null if not available
     */
    public String dob_check_digit() {
        // The check digit is the last character, e.g. "8503124" yields "4".
        if (hasValue(dobWithCheckDigit)) {
            return dobWithCheckDigit.substring(dobWithCheckDigit.length() - 1);
        }
        return null;
    }

    /**
     * @return document number check digit, or null if not available
     */
    public String document_number_check_digit() {
        // Same last-character rule: "AB1234567" yields "7".
        if (hasValue(documentNumberWithCheckDigit)) {
            return documentNumberWithCheckDigit.substring(documentNumberWithCheckDigit.length() - 1);
        }
        return null;
    }

    /**
     * @return expiration date check digit, or null if not available
     */
    public String expiration_date_check_digit() {
        // Same last-character rule applied to the expiry date with its check digit.
        if (hasValue(expirationDateWithCheckDigit)) {
            return expirationDateWithCheckDigit.substring(expirationDateWithCheckDigit.length() - 1);
        }
        return null;
    }

    /**
     * @return full name as Name Surname
     */
    public String getFullName() {
        // Given names come first; when both arrays are null the result is a single space.
        return givenNamesReadable() + " " + surnamesReadable();
    }

    /**
     * Generate givenNames to readable format separated by space
     *
     * @return string of given names
     */
    public String givenNamesReadable() {
        // Joins with single spaces and trims the trailing one, so ["ANNA", "MARIA"] gives "ANNA
        // MARIA".
        if (givenNames == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String name : givenNames) {
            stringBuilder.append(name).append(" ");
        }
        return stringBuilder.toString().trim();
    }

    /**
     * @return true if document is expired, false otherwise
     */
    public boolean isExpired() {
        // A '*' or a length other than 6 skips the check and reports not expired. The century rule
        // matches formatExpirationDate. The date is compared with the current moment, and the time
        // of day is taken from the current time.
        if (expirationDateRaw.length() == 6 && !expirationDateRaw.contains("*")) {
            int year = Integer.parseInt(expirationDateRaw.substring(0, 2));
            if (year < 70) {
                year += 2000;
            } else {
                year += 1900;
            }
            Calendar expirationDate = Calendar.getInstance();
            //Jan is number 0 in Calendar standard class
            expirationDate.set(year, Integer.parseInt(expirationDateRaw.substring(2, 4)) - 1, Integer.parseInt(expirationDateRaw.substring(4, 6)));
            Calendar calendarNow = Calendar.getInstance();
            return expirationDate.before(calendarNow);
        }
        return false;
    }

    /**
     * @return true if document type belongs to ID, false otherwise
     */
    public boolean isId() {
        // "A" also counts as a residence permit, so isId and isResidencePermit can both be true
        // for the same document.
        return documentTypeRaw.startsWith("I") || documentTypeRaw.startsWith("A") || documentTypeRaw.startsWith("C");
    }

    /**
     * @return true if document type belongs to Passport, false otherwise
     */
    public boolean isPassport() {
        // Each type check looks only at the first character of documentTypeRaw, so a null raw type
        // throws NullPointerException.
        return documentTypeRaw.startsWith("P");
    }

    /**
     * @return true if document type belongs to Residence permit, false otherwise
     */
    public boolean isResidencePermit() {
        return documentTypeRaw.startsWith("A");
    }

    /**
     * @return true if document type belongs to Visa, false otherwise
     */
    public boolean isVisa() {
        return documentTypeRaw.startsWith("V");
    }

    /**
     * Generate optional array to readable format separated by space
     *
     * @return string of optionals
     */
    public String optionalsReadable() {
        // Null optionals give an empty string; otherwise entries are space-joined and trimmed like
        // the name helpers.
        StringBuilder stringBuilder = new StringBuilder();
        if (optionals != null) {
            for (String optional : optionals) {
                stringBuilder.append(optional).append(" ");
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Recomputes all four readable fields from their raw values and replaces whatever was there.
     * The estimated issuing date uses the expiry-date century pivot of 70, not the birth-date
     * rule.
     */
    public void parseRawToReadable() {
        documentTypeReadable = parseReadableDocumentType(documentTypeRaw);

        dobReadable = formatBirthDate(dobRaw);
        expirationDateReadable = formatExpirationDate(expirationDateRaw);

        estIssuingDateReadable = formatExpirationDate(estIssuingDateRaw);
    }

    /**
     * Marker for absent values, shared by the field defaults and hasValue.
     */
    private final static String NOT_AVAILABLE = "N/A";

    /**
     * @return surname as string separated by space
     */
    public String surnamesReadable() {
        // Returns "" for null, otherwise the surnames space-joined and trimmed.
        if (surnames == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String surname : surnames) {
            stringBuilder.append(surname).append(" ");
        }
        return stringBuilder.toString().trim();
    }

    /**
     * @return values as comma separated string
     */
    public String toCSV() {
        // Values are concatenated as they are, with no quoting; a null check digit from the
        // getters appears as the text "null". The column order here is the CSV format.
        return documentTypeRaw + "," + documentTypeReadable + "," + issuingCountry + "," + surnamesReadable()
                + "," + givenNamesReadable() + "," + documentNumber + "," + documentNumberWithCheckDigit + "," + document_number_check_digit() + "," + nationality + "," + dobRaw + "," + dobWithCheckDigit + "," + dob_check_digit()
                + "," + dobReadable + "," + sex + "," + estIssuingDateRaw + "," + estIssuingDateReadable + "," + expirationDateRaw
                + "," + expirationDateWithCheckDigit + "," + expiration_date_check_digit() + "," + expirationDateReadable + "," + masterCheckDigit + "," + optionalsReadable() + "," + dateScanned;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the Parcel, so the flags are 0.
        return 0;
    }

    /**
     * @return JSON with all parsed values
     * @throws JSONException when putting a value fails
     */
    public JSONObject toJSON() throws JSONException {
        // rawResult, the bitmaps, dateScanned and the validity flag are not included. Names are
        // written as joined strings, not arrays.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(DOCUMENT_TYPE_RAW, documentTypeRaw);
        jsonObject.put(DOCUMENT_TYPE_READABLE, documentTypeReadable);
        jsonObject.put(ISSUING_COUNTRY, issuingCountry);
        jsonObject.put(SURNAME, surnamesReadable());
        jsonObject.put(DOCUMENT_NUMBER, documentNumber);
        jsonObject.put(DOCUMENT_NUMBER_WITH_CHECK_DIGIT, documentNumberWithCheckDigit);
        // A null check digit removes this key, because JSONObject.put with a null value drops the
        // mapping.
        jsonObject.put(DOCUMENT_NUMBER_CHECK_DIGIT, document_number_check_digit());
        jsonObject.put(NATIONALITY, nationality);
        jsonObject.put(DOB_RAW, dobRaw);
        jsonObject.put(DOB_WITH_CHECK_DIGIT, dobWithCheckDigit);
        jsonObject.put(DOB_CHECK_DIGIT, dob_check_digit());
        jsonObject.put(DOB_READABLE, dobReadable);
        jsonObject.put(SEX, sex);
        jsonObject.put(EST_ISSUING_DATE_RAW, estIssuingDateRaw);
        jsonObject.put(EST_ISSUING_DATE_READABLE, estIssuingDateReadable);
        jsonObject.put(EXPIRATION_DATE_RAW, expirationDateRaw);
        jsonObject.put(EXPIRATION_DATE_WITH_CHECK_DIGIT, expirationDateWithCheckDigit);
        jsonObject.put(EXPIRATION_DATE_CHECK_DIGIT, expiration_date_check_digit());
        jsonObject.put(EXPIRATION_DATE_READABLE, expirationDateReadable);
        jsonObject.put(MASTER_CHECK_DIGIT, masterCheckDigit);
        jsonObject.put(GIVEN_NAMES_READABLE, givenNamesReadable());
        jsonObject.put(OPTIONALS, optionalsReadable());
        return jsonObject;
    }

    /**
     *
     * @return string containing scanned values with label and value: Document number:  X\nFull name:  X\n...
     */
    public String toReadableString() {
        // Each label is followed by its own space and an added " ", so two spaces separate label
        // and value.
        return "Document number: " + " " + documentNumber + "\n"
                + "Full name: " + " " + getFullName() + "\n"
                + "Nationality: " + " " + nationality + "\n"
                + "Issuing country: " + " " + issuingCountry + "\n"
                + "Sex: " + " " + sex + "\n"
                + "Date of birth: " + " " + dobReadable + "\n"
                + "Date of birth (raw): " + " " + dobRaw + "\n"
                + "Expiration date: " + " " + expirationDateReadable + "\n"
                + "Expiration date (raw): " + " " + expirationDateRaw + "\n"
                + "Estimated issuing date: " + " " + estIssuingDateReadable + "\n"
                + "Estimated issuing date (raw): " + " " + estIssuingDateRaw + "\n"
                + "Optional value: " + " " + optionalsReadable();
    }

    /**
     * The write order is the wire format and must match the Parcel constructor exactly; adding or
     * reordering a field on one side only corrupts every field read after it.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(rawResult);
        out.writeString(documentTypeRaw);
        out.writeString(issuingCountry);
        out.writeStringArray(surnames);
        out.writeStringArray(givenNames);
        out.writeString(documentNumber);
        out.writeString(documentNumberWithCheckDigit);
        out.writeString(nationality);
        out.writeString(dobRaw);
        out.writeString(dobWithCheckDigit);
        out.writeString(sex);
        out.writeString(estIssuingDateRaw);
        out.writeString(expirationDateRaw);
        out.writeString(expirationDateWithCheckDigit);
        out.writeString(masterCheckDigit);
        // The boolean is stored as an int, 1 or 0, and read back as "greater than 0".
        out.writeInt(areCheckDigitsValid ? 1 : 0);
        out.writeStringArray(optionals);
        out.writeLong(dateScanned);
        // Bitmaps are written with writeParcelable, which also accepts null.
        out.writeParcelable(portrait, flags);
        out.writeParcelable(signature, flags);
        out.writeParcelable(fullImage, flags);
        out.writeParcelable(idBack, flags);
        out.writeParcelable(idFront, flags);
    }

    /**
     * Reads in the same order writeToParcel writes. createStringArray returns null when null was
     * written.
     */
    public MRZResultModel(Parcel in) {
        rawResult = in.readString();
        documentTypeRaw = in.readString();
        issuingCountry = in.readString();
        surnames = in.createStringArray();
        givenNames = in.createStringArray();
        documentNumber = in.readString();
        documentNumberWithCheckDigit = in.readString();
        nationality = in.readString();
        dobRaw = in.readString();
        dobWithCheckDigit = in.readString();
        sex = in.readString();
        estIssuingDateRaw = in.readString();
        expirationDateRaw = in.readString();
        expirationDateWithCheckDigit = in.readString();
        masterCheckDigit = in.readString();
        areCheckDigitsValid = in.readInt() > 0;
        optionals = in.createStringArray();
        dateScanned = in.readLong();
        // The Bitmap class loader is passed so readParcelable can rebuild each image.
        portrait = in.readParcelable(Bitmap.class.getClassLoader());
        signature = in.readParcelable(Bitmap.class.getClassLoader());
        fullImage = in.readParcelable(Bitmap.class.getClassLoader());
        idBack = in.readParcelable(Bitmap.class.getClassLoader());
        idFront = in.readParcelable(Bitmap.class.getClassLoader());

        // Readable fields were not in the Parcel, so they are recomputed here, which calls into
        // the native library.
        parseRawToReadable();
    }

    /**
     * Static factory that the Parcelable mechanism looks up to rebuild instances and typed arrays.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public MRZResultModel createFromParcel(Parcel in) {
            return new MRZResultModel(in);
        }

        @Override
        public MRZResultModel[] newArray(int size) {
            return new MRZResultModel[size];
        }
    };

    /**
     * JSON key names. This and SURNAMES are package-visible; the rest are used only in this class.
     */
    static final String ARE_CHECK_DIGITS_VALID = "are_check_digits_valid";
    private static final String RAW_RESULT = "raw_result";
    private static final String NATIONALITY = "nationality";
    static final String SURNAMES = "surnames";
    private static final String GIVEN_NAMES = "given_names";
    private static final String DOCUMENT_NUMBER = "document_number";
    private static final String DOCUMENT_NUMBER_WITH_CHECK_DIGIT = "document_number_with_check_digit";
    private static final String DOCUMENT_TYPE_RAW = "document_type_raw";
    private static final String DOCUMENT_TYPE_READABLE = "document_type_readable";
    private static final String ISSUING_COUNTRY = "issuing_country";
    private static final String DOB_RAW = "dob_raw";
    private static final String DOB_READABLE = "dob_readable";
    private static final String DOB_WITH_CHECK_DIGIT = "dob_with_check_digit";
    private static final String SEX = "sex";
    private static final String EXPIRATION_DATE_RAW = "expiration_date_raw";
    private static final String EXPIRATION_DATE_WITH_CHECK_DIGIT = "expiration_date_with_check_digit";
    private static final String EXPIRATION_DATE_READABLE = "expiration_date_readable";
    private static final String EST_ISSUING_DATE_RAW = "est_issuing_date_raw";
    private static final String EST_ISSUING_DATE_READABLE = "est_issuing_date_readable";
    private static final String MASTER_CHECK_DIGIT = "master_check_digit";
    private static final String OPTIONALS = "optionals";
    /**
     * toJSON writes the joined surnames under this key, while the JSON constructor reads the array
     * under SURNAMES.
     */
    private static final String SURNAME = "surname";
    private static final String DOCUMENT_NUMBER_CHECK_DIGIT = "document_number_check_digit";
    private static final String DOB_CHECK_DIGIT = "dob_check_digit";
    private static final String EXPIRATION_DATE_CHECK_DIGIT = "expiration_date_check_digit";
    private static final String GIVEN_NAMES_READABLE = "given_names_readable";

}
