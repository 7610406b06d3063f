/*
 * Supplies a fixed termination_cause span attribute whose value is always "crash".
 */
package app.crash

abstract class TerminationCause : KeyValueAttribute {
  final override val key: SpanAttributeKey = SpanAttributeKey("termination_cause", 14, false)

  final override val value: String = "crash"

  object Crash : TerminationCause()
}
