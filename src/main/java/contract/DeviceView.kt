package contract

/** The guide signs the device in in the background and waits for nothing. */
interface DeviceView
