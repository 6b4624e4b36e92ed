package nu.veldezo.sportid.register

/**
 * The register form in the Veldezo design; it has the Material form's fields and behaviour.
 */
class VeldezoRegisterFragment : MaterialRegisterFragment()
