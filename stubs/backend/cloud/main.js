// Stand-in for the app's backend: the Parse cloud functions the app calls through ParseCloud, with
// the parameters it sends and the results it reads (see accounts.js for the stored data).
const accounts = require('../accounts');

// { email | phoneNumber, provider } -> { existedAccount, account? }
Parse.Cloud.define('shouldRegisterOrLogin', async ({ params }) => {
  const account = await accounts.findBySignIn(params);
  return account ? { existedAccount: true, account } : { existedAccount: false };
});

// { username } -> a new, temporary Account with a free subscription
Parse.Cloud.define('getTemporaryUser', async ({ params }) => accounts.createTemporaryAccount(params.username));

// { name, refresh } -> an avaName no other account has
Parse.Cloud.define('generateAvaName', async ({ params }) => accounts.generateAvaName(params.name, params.refresh === true));

// { userId, newPlan } -> whether the account may start that organisation trial
Parse.Cloud.define('eligibleOrgTrial', async ({ params }) =>
  Boolean(params.newPlan) && accounts.eligibleOrgTrial(await accounts.findAccount('avaId', params.userId)));

// { userId } -> { ok }
Parse.Cloud.define('refillPremiumASRCredit', async ({ params }) =>
  ({ ok: await accounts.refillPremiumAsrCredit(await accounts.findAccount('avaId', params.userId)) }));

// The app reads the account of its signed-in Firebase user; with nobody signed in there is none to read.
Parse.Cloud.beforeFind('Account', ({ query, master }) => {
  if (!master && query.toJSON().where.firebaseAuthUID === null) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Nobody is signed in');
});

// However an account is made (these functions or the app's own save), its user document exists.
Parse.Cloud.afterSave('Account', ({ object }) => require('../documents').ensureUser(object.get('avaId')));
