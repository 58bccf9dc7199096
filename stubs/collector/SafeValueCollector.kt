/*
 * kotlinx.coroutines' internal SafeCollector, which the merged library piece app/wrapper/MultiTypeWrapper (its flow {}
 * builder) names collector.SafeValueCollector: the same replacement as streamguard.CheckedCollector.
 */
package collector

typealias SafeValueCollector = streamguard.CheckedCollector
