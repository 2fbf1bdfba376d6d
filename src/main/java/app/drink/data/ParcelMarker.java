package app.drink.data;

/**
 * Empty type that only marks the CupVolume and TimeOfDay Parcel constructors.
 */
public class ParcelMarker {}
