package app.drink.data;

/**
 * Empty type that only marks the CupVolume Parcel constructor.
 */
public class RecordsCallbackStub {}
