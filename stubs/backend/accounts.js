// Stand-in for the app's backend (not to be had): the account data kept in Parse (classes Account,
// Profile, Subscription, Organization) and the rules the REST routes and the cloud code share.
// Runs inside the Parse server's process, whose global Parse is used with the master key.
const crypto = require('crypto');

const M = { useMasterKey: true };
const FREE = 'Free';

// Ids grow with time, so the app's "highest avaId wins" picks the newest account.
const newAvaId = () => `${Date.now()}${crypto.randomInt(100, 1000)}`;

async function findAccount(field, value) {
  if (!value) return null;
  const query = new Parse.Query('Account').equalTo(field, value).descending('avaId');
  return query.include('profile').include('subscription').first(M);
}

// A name is lower-case letters and digits from what the user typed; a taken name, or a refresh,
// gets a number behind it until it is free.
async function generateAvaName(name, refresh) {
  const base = String(name || '').toLowerCase().replace(/[^a-z0-9]/g, '').slice(0, 20) || 'user';
  let candidate = base;
  for (let i = 0; refresh || (await findAccount('avaName', candidate)); i++) {
    refresh = false;
    candidate = base + crypto.randomInt(10 ** Math.min(2 + i, 6));
  }
  return candidate;
}

async function createTemporaryAccount(username) {
  const subscription = new Parse.Object('Subscription', {
    ongoingSubscription: FREE, consumedCredit: 0, extraCredit: 0, remainingCredit: 0, profiled: false,
  });
  await subscription.save(null, M);
  const account = new Parse.Object('Account', {
    avaId: newAvaId(), avaName: await generateAvaName(username, false), userName: username,
    accountType: 'temporary', subscription,
  });
  return account.save(null, M);
}

// An account signed in by email is found under any of its emails; by phone, under its number (with
// its profile and subscription, as the app reads them).
async function findBySignIn({ email, phoneNumber, provider }) {
  if (phoneNumber) return findAccount('phoneNumber', phoneNumber);
  if (!email) return null;
  const keys = new Set(['password', 'email', 'google', 'facebook', 'apple', String(provider || '')]);
  const queries = [...keys].filter(Boolean).map((k) => new Parse.Query('Account').equalTo(`emails.${k}`, email));
  return Parse.Query.or(...queries).descending('avaId').include('profile').include('subscription').first(M);
}

// An account belongs to the Firebase user that first names it with its token (the app's first call
// after the sign-up that saved it): its uid, its sign-in email (under the provider's key: "password"
// for an email and password) and its phone number are kept on it, as later sign-ins add them. An
// account another user holds is left as it is.
async function linkUser(account, claims) {
  const uid = claims.user_id || claims.sub;
  const holder = account && account.get('firebaseAuthUID');
  if (!account || !uid || (holder && holder !== uid)) return account;
  const provider = String(claims.firebase?.sign_in_provider || '').replace(/\.com$/, '');
  const emails = { ...account.get('emails') };
  if (claims.email && provider !== 'anonymous') emails[provider] = claims.email;
  if (holder === uid && JSON.stringify(emails) === JSON.stringify(account.get('emails') || {})
    && (!claims.phone_number || account.get('phoneNumber') === claims.phone_number)) return account;
  account.set({ firebaseAuthUID: uid, emails, ...(claims.phone_number && { phoneNumber: claims.phone_number }) });
  return account.save(null, M);
}

const TRIAL_DAYS = Number(process.env.ORG_TRIAL_DAYS || 14);

// The plan in force: a plan whose end date has passed is over, and the account is back on Free.
function currentPlan(subscription) {
  const end = subscription && subscription.get('ongoingSubscriptionEndDate');
  const plan = subscription && subscription.get('ongoingSubscription');
  return end && end.getTime() <= Date.now() ? FREE : plan || FREE;
}
const isPaid = (subscription) => currentPlan(subscription) !== FREE;

// An organisation trial is offered only where it was stored as offered (orgTrialEligible on the
// subscription, set by whoever runs the backend or by a test) and the account is not paying.
function eligibleOrgTrial(account) {
  const subscription = account && account.get('subscription');
  return Boolean(subscription && subscription.get('orgTrialEligible') === true && !isPaid(subscription));
}

async function activateOrgTrial(account, planType) {
  const subscription = account.get('subscription');
  subscription.set({ ongoingSubscription: planType, ongoingSubscriptionSubtype: 'organization-trial', orgTrialEligible: false });
  subscription.set('subscriptionFrom', new Date().toISOString());
  subscription.set('ongoingSubscriptionEndDate', new Date(Date.now() + TRIAL_DAYS * 86400000));
  return subscription.save(null, M);
}

// The extra credit stored on the subscription moves into the remaining credit; with none there is
// nothing to refill.
async function refillPremiumAsrCredit(account) {
  const subscription = account && account.get('subscription');
  const extra = (subscription && subscription.get('extraCredit')) || 0;
  if (extra <= 0) return false;
  subscription.set('remainingCredit', (subscription.get('remainingCredit') || 0) + extra);
  subscription.set('extraCredit', 0);
  await subscription.save(null, M);
  return true;
}

const SUBSCRIPTION_KEYS = ['ongoingSubscription', 'ongoingSubscriptionEndDate', 'ongoingSubscriptionSubtype',
  'consumedCredit', 'createdAt', 'extraCredit', 'objectId', 'profiled', 'remainingCredit', 'subscriptionFrom',
  'subscriptionId', 'updatedAt'];

// The user part of the Me envelope, read off the stored account.
function meUser(account) {
  const profile = account.get('profile');
  const subscription = account.get('subscription');
  const emails = account.get('emails') || {};
  let sub = null;
  if (subscription) {
    const json = subscription.toJSON();
    sub = { id: subscription.id };
    for (const key of SUBSCRIPTION_KEYS) sub[key] = json[key] === undefined ? null : json[key];
    sub.subscriptionId = sub.subscriptionId || subscription.id;
    sub.ongoingSubscription = currentPlan(subscription);
  }
  const hearingProfile = profile ? profile.get('hearingProfile') ?? null : null;
  return {
    email: emails.password || Object.values(emails)[0] || null,
    features: (subscription && subscription.get('features')) || {},
    hearingProfile,
    parse: {
      avaId: account.get('avaId'), accountType: account.get('accountType') || null, avaName: account.get('avaName') || null,
      emails: { password: emails.password || null }, firebaseAuthUID: account.get('firebaseAuthUID') || null,
      objectId: account.id, profileId: profile ? profile.id : null, subscriptionId: subscription ? subscription.id : null,
      userName: account.get('userName') || null,
    },
    profile: profile ? { hearingProfile, id: profile.id } : null,
    subscription: sub,
    uid: account.get('firebaseAuthUID') || null,
  };
}

async function deleteAccount(account) {
  const parts = [account.get('profile'), account.get('subscription')].filter(Boolean);
  await Parse.Object.destroyAll([...parts, account], M);
}

module.exports = {
  M, findAccount, generateAvaName, createTemporaryAccount, findBySignIn, linkUser, currentPlan, isPaid, eligibleOrgTrial,
  activateOrgTrial, refillPremiumAsrCredit, meUser, deleteAccount,
};
