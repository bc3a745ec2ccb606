package jutils;

/**
 * A message answering a request, handed to the requester's callback; the receiver reads it as
 * the kind of message it asked for (e.g. jfix.ContractResponse).
 */
public interface Message
{
}
