/*
 * java.lang.Runnable under the name that the merged library piece app/callbacks/DispatchHolder gives it (the action an
 * image request runs when it fails).
 */
package jobs

typealias PendingJob = java.lang.Runnable
