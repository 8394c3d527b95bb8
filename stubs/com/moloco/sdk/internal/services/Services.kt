// Stand-in for the Moloco SDK's services in com.moloco.sdk.internal.services named by short names:
// the service types the bid-token providers read (c, f_2, k_2, n_2, t_2, u_2), the time provider
// (i_2) and the app and device info of a request (y_2, r_2, whose a is the app's bundle id).
package com.moloco.sdk.internal.services

interface c
interface f_2
interface k_2
interface n_2
interface t_2
interface u_2

/** The time provider. */
class i_2

interface y_2

class r_2(@JvmField val a: String)
