package app.model

/**
 * What the end page's claim row hands on when tapped (EndController.onClaimClick); the end page's
 * stream never delivers one yet (EndEventHandler kind 4).
 */
class DedicatedData
