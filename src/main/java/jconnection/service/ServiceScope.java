package jconnection.service;

/**
 * Limits a route search to some of the data services: rallero.HmdsRouter.selectService(scope) and
 * resolveRoute(scope, ...) hand it to the route table's findRoute(scope, query, ...); a null scope
 * searches every route. Callers only pass it along; no member is read off it.
 */
public interface ServiceScope {
}
