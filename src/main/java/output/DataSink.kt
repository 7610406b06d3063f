package output

/** Where a data export writes its parts. */
interface DataSink
